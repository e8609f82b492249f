/*
 * Stores a directed graph as a map from each node to the list of nodes it points to, with null
 * standing for "no outgoing edges yet". Nodes must be registered with addNode before addEdge links
 * them. topologicalSort runs a depth-first visit from every key and appends each node only after
 * its dependencies, so dependencies come first, and a cycle throws. Edge lists are drawn from and
 * returned to a small pool. The sortedNodes and visited buffers are reused, so the list a sort
 * returns is overwritten by the next sort.
 */
package app.graph;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DirectedAcyclicGraph<T> {
    /**
     * Keeps up to ten cleared lists for reuse by obtainList; recycleList feeds it.
     */
    public final Pools.Pool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> graph = new SimpleArrayMap<>();
    public final ArrayList<T> sortedNodes = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public void addEdge(@NonNull T node, @NonNull T dependency) {
        // Both endpoints must already be nodes. An edge to an unregistered node throws instead of
        // adding that node implicitly.
        if (!graph.containsKey(node) || !graph.containsKey(dependency)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before"
                    + " being added as an edge");
        }
        ArrayList<T> mutableOutgoingEdges = graph.get(node);
        // The first edge from a node replaces the null placeholder that addNode stored. No
        // duplicate check follows, so adding A to B twice stores B twice in A's list.
        if (mutableOutgoingEdges == null) {
            mutableOutgoingEdges = obtainList();
            graph.put(node, mutableOutgoingEdges);
        }
        mutableOutgoingEdges.add(dependency);
    }

    public void addNode(@NonNull T node) {
        // Re-adding an existing node is a no-op, so any edges it already has are kept.
        if (!graph.containsKey(node)) {
            graph.put(node, null);
        }
    }

    public void clear() {
        // Hands every non-null edge list back to the pool before the map is emptied, so later
        // addEdge calls can reuse those lists.
        for (int i = 0, size = graph.size(); i < size; i++) {
            ArrayList<T> outgoingEdges = graph.valueAt(i);
            if (outgoingEdges != null) {
                recycleList(outgoingEdges);
            }
        }
        graph.clear();
    }

    public boolean contains(@NonNull T node) {
        return graph.containsKey(node);
    }

    // Depth-first visit; a node met again while still on the current path means a cycle.
    public final void visit(T node, ArrayList<T> sortedList, HashSet<T> seen) {
        // sortedList.contains is a linear scan, so a sort costs time proportional to the square of
        // the node count in the worst case.
        if (sortedList.contains(node)) {
            return;
        }
        if (seen.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        seen.add(node);
        ArrayList<T> dependencies = graph.get(node);
        if (dependencies != null) {
            for (int i = 0, size = dependencies.size(); i < size; i++) {
                visit(dependencies.get(i), sortedList, seen);
            }
        }
        // Removing the node once its subtree is done keeps seen limited to the current path. In
        // the graph A to B, A to C, B to D, C to D, node D leaves seen after the B branch and is
        // then found in sortedList via C, so it is not reported as a cycle.
        seen.remove(node);
        sortedList.add(node);
    }

    @NonNull
    public final ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    @Nullable
    public List getOutgoingEdges(@NonNull T node) {
        return graph.get(node);
    }

    @Nullable
    public List<T> getIncomingEdges(@NonNull T node) {
        // Returns null rather than an empty list when no node points at the given node.
        ArrayList<T> incomingEdges = null;
        for (int index = 0, size = graph.size(); index < size; index++) {
            ArrayList<T> edges = graph.valueAt(index);
            if (edges != null && edges.contains(node)) {
                if (incomingEdges == null) {
                    incomingEdges = new ArrayList<>();
                }
                incomingEdges.add(graph.keyAt(index));
            }
        }
        return incomingEdges;
    }

    @NonNull
    public ArrayList<T> topologicalSort() {
        // Example: after addNode(A), addNode(B) and addEdge(A, B), visiting A first visits B. The
        // result is therefore [B, A].
        sortedNodes.clear();
        visited.clear();
        for (int i = 0, size = graph.size(); i < size; i++) {
            visit(graph.keyAt(i), sortedNodes, visited);
        }
        return sortedNodes;
    }

    public boolean hasIncomingEdge(@NonNull T node) {
        for (int index = 0, size = graph.size(); index < size; index++) {
            ArrayList<T> edges = graph.valueAt(index);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public final void recycleList(@NonNull ArrayList<T> list) {
        // Clearing before release means any list obtainList later returns starts empty.
        list.clear();
        listPool.release(list);
    }
}
