package luz.tipsdialog;

import android.app.Activity;

/**
 * Shows a TipsView inside a CustomDialog; setters may be called any time before or after show.
 */
public class TipsDialog extends CustomDialog{

    private TipsView tipsView;
    private boolean alreadyDisplay;

    public TipsDialog(Activity activity) {
        super(activity);
        tipsView = new TipsView(activity);
    }

    public void setTitle(String title) {
        tipsView.setTitle(title);
    }
    public void setTitleColor(int color) {
        tipsView.setTitleColor(color);
    }

    public void setBulletColor(int color) {
        tipsView.setBulletColor(color);
    }

    public void setTips(String... tips) {
        tipsView.setTips(tips);
    }

    @Override
    public void show() {
        // The view is added to the container only once; adding it again would throw because it
        // already has a parent.
        if (!alreadyDisplay) {
            alreadyDisplay = true;
            addView(tipsView);
        }
        super.show();
    }
}
