// Stand-in for androidx.compose.animation.core.AnimationVector: a fixed-size vector of floats.
package animation;

public abstract class VectorValue {
    public abstract VectorValue newInstance();

    public abstract int size();

    public abstract void set(int index, float value);

    public abstract float get(int index);
}
