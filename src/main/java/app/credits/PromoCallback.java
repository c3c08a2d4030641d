/*
 * The two promo-dialog events the pro screen implements; PromoDismissListener delivers
 * onPromoClosed.
 */
package app.credits;

/**
 * The basegpt pro screen's promo dialog: Continue starts the promo purchase; closing the dialog
 * (dismissed in any way) may close the pro screen too.
 */
public interface PromoCallback {
    void onPromoContinue();

    void onPromoClosed();
}
