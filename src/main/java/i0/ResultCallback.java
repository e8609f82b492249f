package i0;

import androidx.core.util.Pools;

/** A pool that keeps up to a given number of released objects. */
public class ResultCallback<T> extends Pools.SimplePool<T> implements AlertHelper<T> {

    public ResultCallback(int maxPoolSize) {
        super(maxPoolSize);
    }
}
