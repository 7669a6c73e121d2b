// Stand-in for androidx.cardview.widget.CardViewDelegate (package-private in cardview).
package card;

public interface CardHost {
}
