/*
 * Holds the views of one tip row: the tip text and the bullet image. Both are looked up once here,
 * so binding only sets text.
 */
package luz.tipsdialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tipsdialog.R;

public class  TipsHolder extends RecyclerView.ViewHolder {


    private ImageView round;
    private TextView tip;

    public TipsHolder(View itemView) {
        super(itemView);
        round = itemView.findViewById(R.id.tip_1_round);
        tip = itemView.findViewById(R.id.tip_1);

    }

    public void setTip(String tip) {
        this.tip.setText(tip);
    }

    public void setBulletColor(int color ) {
        // valueOf gives one color for every state, so the bullet keeps this tint whether pressed,
        // focused or disabled.
        ImageViewCompat.setImageTintList(round,ColorStateList.valueOf(color));
    }
}
