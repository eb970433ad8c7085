/*
 * Builds and immediately shows a full-screen weekly check-in popup, then fills it from the
 * server's sign config. The constructor inflates the layout and works out today's weekday as 1 for
 * Monday through 7 for Sunday. It then starts an asynchronous request whose main-thread callback
 * sets one cell per weekday, counts the signed entries and picks which of two buttons to show.
 * Click handlers read the cells' text and the loaded list, then report check-in, make-up and
 * btn_kgg actions to the caller's setOnDialogClickListener. The pending request is kept in a field
 * so that dismiss can cancel it.
 */
package com.meldemex.shaonao.newactivity.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.bean.ResponseDataBaseBean;
import com.meldemex.shaonao.netword.RetrofitManager;
import com.meldemex.shaonao.newactivity.bean.SignConfigBean;
import com.meldemex.shaonao.util.ToastUtils;
import com.meldemex.shaonao.util.UtilBox;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Popup that lays itself out and shows itself from the constructor, so callers only construct it;
 * there is no separate show call.
 */
public class DialogFileName extends PopupWindow {
    /**
     * Replaced by the server's list in onNext. The day click handlers read it only when their cell
     * shows 补签, and this class sets that text only in onNext, after this field is assigned.
     */
    private List<SignConfigBean> list = new ArrayList<>();
    /**
     * Count of entries with is_sign == 1, summed in onNext. The check-in click displays day + 1
     * but leaves this field unchanged.
     */
    private int day = 0;
    private boolean status = false;
    /**
     * Handle of the sign config request, stored in onSubscribe and disposed in dismiss.
     */
    private Disposable signConfigRequest;
    /**
     * Does all the work in order: inflate, compute today, start the request, wire the clicks,
     * configure and show the window.
     */
    public DialogFileName(final Context context, String gdOptionName, final setOnDialogClickListener onDialogClickListener) {
        super(context);
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's size comes from setWidth/setHeight below rather
        // than from a container.
        View mView = mLayoutInflater.inflate(R.layout.pw_dialogfilename, null);
        final TextView btn_quqiandao = mView.findViewById(R.id.btn_quqiandao);
        // Each day has a tv_dayN and tv_bq_dayN pair; every branch that gives tv_dayN a state also
        // makes it visible and hides tv_bq_dayN.
        final TextView tv_bq_day1 = mView.findViewById(R.id.tv_bq_day1);
        final TextView tv_zqd = mView.findViewById(R.id.tv_zqd);
        final TextView tv_bq_day2 = mView.findViewById(R.id.tv_bq_day2);
        final TextView tv_bq_day3 = mView.findViewById(R.id.tv_bq_day3);
        final TextView tv_bq_day4 = mView.findViewById(R.id.tv_bq_day4);
        final TextView tv_bq_day5 = mView.findViewById(R.id.tv_bq_day5);
        final TextView tv_bq_day6 = mView.findViewById(R.id.tv_bq_day6);
        final TextView tv_bq_day7 = mView.findViewById(R.id.tv_bq_day7);
        final TextView tv_bq_daymq = mView.findViewById(R.id.tv_bq_daymq);
        final TextView tv_day1 = mView.findViewById(R.id.tv_day1);
        final TextView tv_day2 = mView.findViewById(R.id.tv_day2);
        final TextView tv_day3 = mView.findViewById(R.id.tv_day3);
        final TextView tv_day4 = mView.findViewById(R.id.tv_day4);
        final TextView tv_day5 = mView.findViewById(R.id.tv_day5);
        final TextView tv_day6 = mView.findViewById(R.id.tv_day6);
        final TextView tv_day7 = mView.findViewById(R.id.tv_day7);
        final TextView tv_daymq = mView.findViewById(R.id.tv_daymq);
        // Day containers. Only rl_day5, rl_day6, rl_day7 and rl_daymq get the yqd background when
        // signed; days 1 to 4 keep their layout background.
        final RelativeLayout rl_day1 = mView.findViewById(R.id.rl_day1);
        final RelativeLayout rl_day2 = mView.findViewById(R.id.rl_day2);
        final RelativeLayout rl_day3 = mView.findViewById(R.id.rl_day3);
        final RelativeLayout rl_day4 = mView.findViewById(R.id.rl_day4);
        final RelativeLayout rl_day5 = mView.findViewById(R.id.rl_day5);
        final RelativeLayout rl_day6 = mView.findViewById(R.id.rl_day6);
        final RelativeLayout rl_day7 = mView.findViewById(R.id.rl_day7);
        // Extra cell filled by a week-7 entry whose title is not 第7天.
        final RelativeLayout rl_daymq = mView.findViewById(R.id.rl_daymq);
        final TextView btn_kgg = mView.findViewById(R.id.btn_kgg);
        final ImageView iv_qdclose = mView.findViewById(R.id.iv_qdclose);
        //获取星期几
        final Calendar cal = Calendar.getInstance();
        final int dayOfWeek;
        // Calendar counts Sunday as 1 and Saturday as 7; this remaps to Monday = 1 … Sunday = 7,
        // the scale that getWeek is compared against. For example, Wednesday (4) becomes 3 and
        // Sunday (1) becomes 7.
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

            dayOfWeek = 7;
        } else {
            dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        }
        // Runs on an io thread and delivers on the main thread, so onNext can touch the views
        // directly. Its callbacks can arrive after the popup is already on screen.
        RetrofitManager.getInstance().getApiService().getSignConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataBaseBean<List<SignConfigBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                signConfigRequest = d;
            }

            @Override
            public void onNext(ResponseDataBaseBean<List<SignConfigBean>> listResponseDataBean) {
                // Any code other than 1 is a failure: the message is shown as a toast and
                // reported, and list, day and every cell are left unchanged.
                if(listResponseDataBean.getCode() != 1) {
                    ToastUtils.showToastLong(context, listResponseDataBean.getMsg());
                    UtilBox.postRecordError(context, listResponseDataBean.getMsg());
                    return;
                }
                // Kept for the make-up click handlers, which pick entries by position 0 to 6.
                list = listResponseDataBean.getData();
                // Each entry adds to the signed count, decides the buttons if it is today's, and
                // sets the cell for its week. An entry whose week is outside 1 to 7 only affects
                // the count.
                for(int i=0; i < listResponseDataBean.getData().size(); i++){
                    //计算已签到的天数
                    if(listResponseDataBean.getData().get(i).is_sign() == 1){
                        // Both week-7 entries count here, so the total can include the mq cell.
                        day ++;
                    }

                    // Only today's entry chooses the button: signed shows btn_kgg, unsigned shows
                    // the check-in button. If no entry matches today, both keep their layout
                    // visibility.
                    if(listResponseDataBean.getData().get(i).getWeek() == dayOfWeek){
                        if(listResponseDataBean.getData().get(i).is_sign() == 1) {
                            btn_kgg.setVisibility(View.VISIBLE);
                            btn_quqiandao.setVisibility(View.GONE);
                        }else{
                            btn_kgg.setVisibility(View.GONE);
                            btn_quqiandao.setVisibility(View.VISIBLE);
                        }
                    }
                    // State per cell: signed gives 已签到; unsigned today gives 可签到; unsigned earlier
                    // in the week gives 补签, which the click handlers act on; unsigned later gives
                    // "+" and the gold. For example, gold 20 on day 5, viewed on Tuesday (2),
                    // shows +20.
                    if(listResponseDataBean.getData().get(i).getWeek() == 1) {
                        if(listResponseDataBean.getData().get(i).is_sign() == 1){
                            tv_day1.setText("已签到");
                            tv_day1.setVisibility(View.VISIBLE);
                            tv_bq_day1.setVisibility(View.GONE);
                            // Day 1 is the only cell whose text color is set in this callback;
                            // other cells keep their layout color until the check-in click
                            // recolors today's cell.
                            tv_day1.setTextColor(Color.parseColor("#999999"));
                        }else{
                            // The three comparisons cover every value of dayOfWeek, so an unsigned
                            // cell always gets one of the three states.
                            if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                tv_day1.setText("可签到");
                                tv_day1.setVisibility(View.VISIBLE);
                                tv_bq_day1.setVisibility(View.GONE);
                                tv_day1.setTextColor(Color.parseColor("#F42F1C"));
                            }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                tv_day1.setText("补签");
                                tv_day1.setVisibility(View.VISIBLE);
                                tv_bq_day1.setVisibility(View.GONE);
                                tv_day1.setTextColor(Color.parseColor("#F42F1C"));
                            }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                tv_day1.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                tv_day1.setVisibility(View.VISIBLE);
                                tv_bq_day1.setVisibility(View.GONE);
                            }
                        }
                    }else if(listResponseDataBean.getData().get(i).getWeek() == 2){
                        if(listResponseDataBean.getData().get(i).is_sign() == 1){
                            tv_day2.setText("已签到");
                            tv_day2.setVisibility(View.VISIBLE);
                            tv_bq_day2.setVisibility(View.GONE);
                        }else{
                            if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                tv_day2.setText("可签到");
                                tv_day2.setVisibility(View.VISIBLE);
                                tv_bq_day2.setVisibility(View.GONE);
                            }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                tv_day2.setText("补签");
                                tv_day2.setVisibility(View.VISIBLE);
                                tv_bq_day2.setVisibility(View.GONE);
                            }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                tv_day2.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                tv_day2.setVisibility(View.VISIBLE);
                                tv_bq_day2.setVisibility(View.GONE);
                            }
                        }
                    }else if(listResponseDataBean.getData().get(i).getWeek() == 3){
                        if(listResponseDataBean.getData().get(i).is_sign() == 1){
                            tv_day3.setText("已签到");
                            tv_day3.setVisibility(View.VISIBLE);
                            tv_bq_day3.setVisibility(View.GONE);
                        }else{
                            if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                tv_day3.setText("可签到");
                                tv_day3.setVisibility(View.VISIBLE);
                                tv_bq_day3.setVisibility(View.GONE);
                            }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                tv_day3.setText("补签");
                                tv_day3.setVisibility(View.VISIBLE);
                                tv_bq_day3.setVisibility(View.GONE);
                            }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                tv_day3.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                tv_day3.setVisibility(View.VISIBLE);
                                tv_bq_day3.setVisibility(View.GONE);
                            }
                        }
                    }else if(listResponseDataBean.getData().get(i).getWeek() == 4){
                        if(listResponseDataBean.getData().get(i).is_sign() == 1){
                            tv_day4.setText("已签到");
                            tv_day4.setVisibility(View.VISIBLE);
                            tv_bq_day4.setVisibility(View.GONE);
                        }else{
                            if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                tv_day4.setText("可签到");
                                tv_day4.setVisibility(View.VISIBLE);
                                tv_bq_day4.setVisibility(View.GONE);
                            }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                tv_day4.setText("补签");
                                tv_day4.setVisibility(View.VISIBLE);
                                tv_bq_day4.setVisibility(View.GONE);
                            }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                tv_day4.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                tv_day4.setVisibility(View.VISIBLE);
                                tv_bq_day4.setVisibility(View.GONE);
                            }
                        }
                    }else if(listResponseDataBean.getData().get(i).getWeek() == 5){
                        if(listResponseDataBean.getData().get(i).is_sign() == 1){
                            tv_day5.setText("已签到");
                            tv_day5.setVisibility(View.VISIBLE);
                            tv_bq_day5.setVisibility(View.GONE);
                            // From day 5 on, a signed cell also gets the yqd background on its
                            // container.
                            rl_day5.setBackgroundResource(R.mipmap.yqd);
                        }else{
                            if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                tv_day5.setText("可签到");
                                tv_day5.setVisibility(View.VISIBLE);
                                tv_bq_day5.setVisibility(View.GONE);
                            }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                tv_day5.setText("补签");
                                tv_day5.setVisibility(View.VISIBLE);
                                tv_bq_day5.setVisibility(View.GONE);
                            }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                tv_day5.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                tv_day5.setVisibility(View.VISIBLE);
                                tv_bq_day5.setVisibility(View.GONE);
                            }

                        }
                    }else if(listResponseDataBean.getData().get(i).getWeek() == 6){
                        if(listResponseDataBean.getData().get(i).is_sign() == 1){
                            tv_day6.setText("已签到");
                            tv_day6.setVisibility(View.VISIBLE);
                            tv_bq_day6.setVisibility(View.GONE);
                            rl_day6.setBackgroundResource(R.mipmap.yqd);
                        }else{
                            if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                tv_day6.setText("可签到");
                                tv_day6.setVisibility(View.VISIBLE);
                                tv_bq_day6.setVisibility(View.GONE);
                            }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                tv_day6.setText("补签");
                                tv_day6.setVisibility(View.VISIBLE);
                                tv_bq_day6.setVisibility(View.GONE);
                            }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                tv_day6.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                tv_day6.setVisibility(View.VISIBLE);
                                tv_bq_day6.setVisibility(View.GONE);
                            }
                        }
                    }
                    else if(listResponseDataBean.getData().get(i).getWeek() == 7){
                        // Two entries can share week 7. The one titled exactly 第7天 fills the day-7
                        // cell, and any other fills the mq cell; both use the same state rules.
                        if(listResponseDataBean.getData().get(i).getTitle().equals("第7天")){
                            if(listResponseDataBean.getData().get(i).is_sign() == 1){
                                tv_day7.setText("已签到");
                                tv_day7.setVisibility(View.VISIBLE);
                                tv_bq_day7.setVisibility(View.GONE);
                                rl_day7.setBackgroundResource(R.mipmap.yqd);
                            }else{
                                if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                    tv_day7.setText("可签到");
                                    tv_day7.setVisibility(View.VISIBLE);
                                    tv_bq_day7.setVisibility(View.GONE);
                                }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                    tv_day7.setText("补签");
                                    tv_day7.setVisibility(View.VISIBLE);
                                    tv_bq_day7.setVisibility(View.GONE);
                                }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                    tv_day7.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                    tv_day7.setVisibility(View.VISIBLE);
                                    tv_bq_day7.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            if(listResponseDataBean.getData().get(i).is_sign() == 1){
                                tv_daymq.setText("已签到");
                                tv_daymq.setVisibility(View.VISIBLE);
                                tv_bq_daymq.setVisibility(View.GONE);
                                rl_daymq.setBackgroundResource(R.mipmap.yqd);
                            }else{
                                if(dayOfWeek == listResponseDataBean.getData().get(i).getWeek()){
                                    tv_daymq.setText("可签到");
                                    tv_daymq.setVisibility(View.VISIBLE);
                                    tv_bq_daymq.setVisibility(View.GONE);
                                }else if(dayOfWeek > listResponseDataBean.getData().get(i).getWeek()){
                                    tv_daymq.setText("补签");
                                    tv_daymq.setVisibility(View.VISIBLE);
                                    tv_bq_daymq.setVisibility(View.GONE);
                                }else if(dayOfWeek < listResponseDataBean.getData().get(i).getWeek()){
                                    tv_daymq.setText("+"+listResponseDataBean.getData().get(i).getGold());
                                    tv_daymq.setVisibility(View.VISIBLE);
                                    tv_bq_daymq.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                }
                // Written once after the loop. For example, three signed entries give 已签到3天.
                tv_zqd.setText("已签到"+day+"天");


            }

            @Override
            public void onError(Throwable e) {
                // Failures are only reported; the cells, the buttons and list stay as they were
                // before the request.
                UtilBox.postRecordError(context, String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

        // Reacts only while the cell reads 补签. It closes the popup, then passes the day of list
        // entry 0. The entry is picked by position, so the day matches this cell only when the
        // server lists the days in week order.
        tv_day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day1.getText().toString().equals("补签")){
                    // Dismissing first also disposes the request, so a late answer cannot redraw
                    // the closed popup.
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(0).getDay());
                }


            }
        });
        tv_day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day2.getText().toString().equals("补签")){
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(1).getDay());
                }


            }
        });
        tv_day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day3.getText().toString().equals("补签")){
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(2).getDay());
                }


            }
        });
        tv_day4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day4.getText().toString().equals("补签")){
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(3).getDay());
                }


            }
        });
        tv_day5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day5.getText().toString().equals("补签")){
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(4).getDay());
                }


            }
        });
        tv_day6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day6.getText().toString().equals("补签")){
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(5).getDay());
                }


            }
        });
        // Same rule as the other day cells, using list entry 6.
        tv_day7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_day7.getText().toString().equals("补签")){
                    dismiss();
                    onDialogClickListener.onSignClick(v, list.get(6).getDay());
                }


            }
        });
        // Updates the popup locally and then reports: it swaps in btn_kgg, shows day + 1 as the
        // total and marks today's cell 已签到 in #999999. The sign-in itself is left to the
        // listener's onClick, and nothing here waits for a server reply.
        btn_quqiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_quqiandao.setVisibility(View.GONE);
                btn_kgg.setVisibility(View.VISIBLE);
                // For example, two signed entries loaded earlier display 已签到3天 here.
                tv_zqd.setText("已签到"+(day + 1)+"天");
                if (dayOfWeek == 1) {
                    tv_day1.setText("已签到");
                    tv_day1.setVisibility(View.VISIBLE);
                    tv_day1.setTextColor(Color.parseColor("#999999"));
                    tv_bq_day1.setVisibility(View.GONE);
                }else if(dayOfWeek == 2){
                    tv_day2.setText("已签到");
                    tv_day2.setVisibility(View.VISIBLE);
                    tv_day2.setTextColor(Color.parseColor("#999999"));
                    tv_bq_day2.setVisibility(View.GONE);
                }else if(dayOfWeek == 3){
                    tv_day3.setText("已签到");
                    tv_day3.setVisibility(View.VISIBLE);
                    tv_day3.setTextColor(Color.parseColor("#999999"));
                    tv_bq_day3.setVisibility(View.GONE);
                } else if(dayOfWeek == 4){
                    tv_day4.setText("已签到");
                    tv_day4.setVisibility(View.VISIBLE);
                    tv_day4.setTextColor(Color.parseColor("#999999"));
                    tv_bq_day4.setVisibility(View.GONE);
                }else if(dayOfWeek == 5){
                    tv_day5.setText("已签到");
                    tv_day5.setVisibility(View.VISIBLE);
                    tv_bq_day5.setVisibility(View.GONE);
                    tv_day5.setTextColor(Color.parseColor("#999999"));
                }else if(dayOfWeek == 6){
                    tv_day6.setText("已签到");
                    tv_day6.setVisibility(View.VISIBLE);
                    tv_bq_day6.setVisibility(View.GONE);
                    tv_day6.setTextColor(Color.parseColor("#999999"));
                }else if(dayOfWeek == 7){
                    tv_day7.setText("已签到");
                    tv_day7.setVisibility(View.VISIBLE);
                    tv_bq_day7.setVisibility(View.GONE);
                    tv_day7.setTextColor(Color.parseColor("#999999"));

                    tv_daymq.setText("已签到");
                    tv_daymq.setVisibility(View.VISIBLE);
                    tv_bq_daymq.setVisibility(View.GONE);
                    tv_daymq.setTextColor(Color.parseColor("#999999"));
                }
                // Called after the local update. The popup stays open, so btn_kgg is now
                // available.
                onDialogClickListener.onClick(v);

            }
        });

        // Forwards to onGoguanggao without closing the popup.
        btn_kgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogClickListener.onGoguanggao(view);
            }
        });
        iv_qdclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /*弹框的宽度*/
        this.setContentView(mView);
        // Full width and height together with the background drawable make the popup cover the
        // whole screen behind its content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup window receives key events instead of the activity behind it.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xa6000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // Clipping off lets the window extend past the screen bounds, so the full-screen backdrop
        // is not cut short.
        this.setClippingEnabled(false);
        // Shown here, so constructing the object is enough to display it.
        this.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        // 设置点击窗口外边窗口不消失
        this.setOutsideTouchable(false);
    }
    /**
     * Reached from the close icon and from each make-up click. It cancels the request before the
     * window closes.
     */
    @Override
    public void dismiss() {
        // A sign config answer that comes after the popup is closed is dropped.
        signConfigRequest.dispose();
        super.dismiss();
    }
    private void setUI(int day, List<SignConfigBean> list) {
    }
    //接口回到方法
    public interface setOnDialogClickListener{
        /**
         * Called after the check-in button has updated the popup locally.
         */
        void onClick(View v);
        /**
         * Called when btn_kgg is tapped.
         */
        void onGoguanggao(View v);
        /**
         * Receives the tapped cell and the day value of the matching list entry, for a make-up
         * sign-in.
         */
        void onSignClick(View v, String day);
    }
}
