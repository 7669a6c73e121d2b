// Stand-in for CardView's anonymous CardViewDelegate: card = the card, background = its background drawable; the shadow padding goes to the card through the card's own delegate.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

public final class CardDelegate implements card.CardHost {
    public final CardView card;
    public Drawable background;

    public CardDelegate(CardView card) {
        this.card = card;
    }

    public boolean preventsCornerOverlap() {
        return card.getPreventCornerOverlap();
    }

    // The card's own delegate keeps the bounds in mShadowBounds and pads the card by them plus its content padding.
    public void setShadowPadding(int left, int top, int right, int bottom) {
        try {
            Field delegate = CardView.class.getDeclaredField("mCardViewDelegate");
            delegate.setAccessible(true);
            ((CardViewDelegate) delegate.get(card)).setShadowPadding(left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
