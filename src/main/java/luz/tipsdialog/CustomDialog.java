/*
 * Wraps an AlertDialog built from the custom_dialog layout, which has a close control and a
 * container. The constructor inflates the layout and creates the dialog straight away, so addView
 * and show only pass calls on to the container and the dialog.
 */
package luz.tipsdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.example.tipsdialog.R;

public class CustomDialog {


    private Dialog mDialog;
    private ViewGroup mContainer;

    public CustomDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog,null);
        View close = view.findViewById(R.id.close);
        mContainer = view.findViewById(R.id.container);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDialog is assigned at the end of the constructor, and a click can only come
                // after the dialog is shown, so it is set by then.
                mDialog.dismiss();
            }
        });
        builder.setView(view);
        mDialog = builder.create();
    }

    public void addView(View view){
        mContainer.addView(view);
    }
    public void show(){
        mDialog.show();
    }
}
