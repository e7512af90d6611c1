package unnamed;

import pineapple.christmasphotoframe.Activity.MainActivity;
import pineapple.christmasphotoframe.sticker.library.StickerView;

/**
 * Listener of a sticker made from a gallery image: delete works as for asset stickers, and
 * selecting it opens its panel with the shadow slider.
 */
public class GalleryStickerListener implements StickerView.OperationListener {
    public final MainActivity activity;
    public final StickerView stickerView;

    public GalleryStickerListener(MainActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        activity.arl_stickerViews.remove(stickerView);
        activity.arl_stickerView.remove(stickerView);
        activity.rel_frame.removeView(stickerView);
        activity.rel_frame.invalidate();
        activity.hide_stickerOpt();
    }

    @Override
    public void onEdit(StickerView stickerView) {
    }

    @Override
    public void onTop(StickerView stickerView) {
    }

    @Override
    public void onSelect(StickerView stickerView) {
        activity.showStickerOperation(stickerView, true);
    }
}
