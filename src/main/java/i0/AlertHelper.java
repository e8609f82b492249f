package i0;

import androidx.core.util.Pools;

/** A pool of reusable objects: {@code acquire} one, {@code release} it back. */
public interface AlertHelper<T> extends Pools.Pool<T> {
}
