/*
 * Shows a full-screen popup that displays a gold amount drawn with a two-color gradient and plays
 * a scale-in animation on its container. Everything happens in the constructor, which inflates the
 * layout, styles the text, wires the two close taps and shows the window.
 */
package com.meldemex.shaonao.newactivity.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.newactivity.bean.SignConfigBean;
import com.meldemex.shaonao.util.ShaderSpan;
import com.meldemex.shaonao.util.UIUtils;

import java.util.List;

public class DialogRedPack extends PopupWindow {
    private List<SignConfigBean> list;
    private int day = 0;
    private boolean status = false;
    private AnimationDrawable animationDrawable;

    public DialogRedPack(final Context context, String gold, final setOnDialogClickListener onDialogClickListener) {
        super(context);
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.pw_dialogredpack, null);
        ImageView iv_rpclose = mView.findViewById(R.id.iv_rpclose);
        final ImageView rpimageView = mView.findViewById(R.id.rpimageView);
        TextView tv_rp_gold = mView.findViewById(R.id.tv_rp_gold);

        RelativeLayout rl_rp = mView.findViewById(R.id.rl_rp);
        SpannableString spannableString = new SpannableString(gold);
        // The gradient runs from (20, 80) to (0, text size), and CLAMP keeps the end colors beyond
        // that range.
        Shader mShader = new LinearGradient(20,80, 0, tv_rp_gold.getTextSize(),
                new int[]{
                        Color.parseColor("#F60F0B"),
                        Color.parseColor("#FF8521")

                }, null, Shader.TileMode.CLAMP);
        // The span covers the whole gold string, from 0 to its length, so every character is drawn
        // with the gradient.
        spannableString.setSpan (new ShaderSpan(mShader),0, gold.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_rp_gold.setText(spannableString);
        // The scale-in starts on rl_rp before the window is configured and shown.
        UIUtils.startScaleInAnim(context,rl_rp);
        // Tapping the image closes the popup, the same as the close icon.
        rpimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_rpclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /*弹框的宽度*/
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        this.setClippingEnabled(false);
        // Shown here, so constructing the popup is enough to display it.
        this.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        // 设置点击窗口外边窗口不消失
        this.setOutsideTouchable(false);
    }
    private void setUI(int day, List<SignConfigBean> list) {

    }
    //接口回到方法
    public interface setOnDialogClickListener{
    }
}
