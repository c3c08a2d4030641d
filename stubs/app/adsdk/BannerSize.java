// Stand-in for Google Mobile Ads AdSize under the name app.adsdk.BannerSize: a banner size in dp.
// DEFAULT = BANNER (320x50), INVALID = 0x0; adaptive marks an anchored adaptive size.
package app.adsdk;

public class BannerSize {
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    public static final BannerSize INVALID = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
