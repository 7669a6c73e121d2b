// Stand-in for androidx.compose.runtime.Composer: startGroup/endGroup = start/endReplaceableGroup, consume = read a CompositionLocal.
package runtime;

public interface GroupComposer {
    void startGroup(int key);

    Object consume(Object compositionLocal);

    void endGroup();
}
