// Stand-in for ButterKnife's Unbinder: what bind returns, to undo the bindings.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
