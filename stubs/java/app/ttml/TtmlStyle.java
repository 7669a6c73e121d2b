// Stands for media3 TtmlStyle (package-private there): the two style properties this tree's nodes apply.
package app.ttml;

public final class TtmlStyle {
   public Integer fontColor;
   /** Text in a ruby delimiter is dropped from the cue. */
   public boolean rubyDelimiter;
}
