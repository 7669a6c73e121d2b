// Stand-in for androidx.compose.ui.text.TtsAnnotation (R8 name s1.t_2).
package s1;

public abstract class t_2 {
}
