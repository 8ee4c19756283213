/*
 * Builds a centered dialog that lists GameRoleResp.Data roles, checks the role whose name equals
 * userName, and picks a position icon by matching substrings of each name. Callers construct it,
 * may call setSubViewVisible, then must call build() before show(), since show and dismiss do
 * nothing while the dialog is null. Row taps report the adapter position and taps on the sub view
 * are forwarded, both through the listener from setOnAppointListener. The click handlers read that
 * field at click time, so it may be set before or after build.
 */
package com.talvolin.yyd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvolin.yyd.R;
import com.talvolin.yyd.resp.GameRoleResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppointDialog {

    public Context context;
    public List<GameRoleResp.Data> items;
    String userName;
    OnAppointListener listener;
    /**
     * Read only inside build, so a change after build has no effect on the dialog already created.
     */
    boolean subViewVisible = true;
    private Dialog dialog;

    public AppointDialog setSubViewVisible(boolean subViewVisible) {
        this.subViewVisible = subViewVisible;
        return this;
    }

    public AppointDialog(Context context, List<GameRoleResp.Data> items, String userName) {
        this.context = context;
        this.items = items;
        this.userName = userName;
    }

    /**
     * Each call creates and configures a new Dialog, replacing any earlier one, and returns this
     * so show() can be chained.
     */
    public AppointDialog build() {
        dialog = new Dialog(context, R.style.Base_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_appoint, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        View itemSubView = view.findViewById(R.id.item_sub_view);
        View spaceView = view.findViewById(R.id.space_view);
        View spaceView1 = view.findViewById(R.id.space_view1);
        // The two spacer views are hidden together with the sub view so no empty gap is left
        // around it.
        if (!subViewVisible) {
            itemSubView.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            spaceView1.setVisibility(View.GONE);
        }
        adapter = new BaseQuickAdapter<GameRoleResp.Data, BaseViewHolder>(R.layout.item_appoint_list, items) {
            @Override
            protected void convert(BaseViewHolder helper, GameRoleResp.Data item) {
                // Default icon, kept when the name contains "领队" or matches none of the position
                // words below.
                int resId = R.drawable.icon_team_place_leader1;
                String title = item.getName();
                // Both branches set the image, so a recycled row never keeps the checked icon of
                // the item it showed before.
                if (title.equals(userName)){
                    helper.setImageResource(R.id.iv,R.drawable.ic_check3_p);
                }else helper.setImageResource(R.id.iv,R.drawable.ic_check3);
                helper.setText(R.id.tv, title);
                // Names containing "领队" skip every position match; otherwise the first match in
                // this order wins, so a name containing both "队长" and "中锋" gets the captain icon.
                if (!title.contains("领队")) {
                    if (title.contains("队长")) resId = R.drawable.icon_team_place_leader;
                    else if (title.contains("控球后卫")) resId = R.drawable.icon_team_place_pg;
                    else if (title.contains("得分后卫")) resId = R.drawable.icon_team_place_sg;
                    else if (title.contains("小前锋")) resId = R.drawable.icon_team_place_sf;
                    else if (title.contains("大前锋")) resId = R.drawable.icon_team_place_pf;
                    else if (title.contains("中锋")) resId = R.drawable.icon_team_place_c;
                    else if (title.contains("第六人")) resId = R.drawable.icon_team_place_6th;
                    else if (title.contains("替补")) resId = R.drawable.icon_team_place_substitution;
                }
                helper.setImageResource(R.id.title_image, resId);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position and indexes items directly.
                if (listener != null) listener.onItemSelected(position);
            }
        });
        itemSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSubViewClick();
            }
        });
        recyclerView.setAdapter(adapter);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        // Dialog width is 5/8 of the screen width, e.g. 1080 px gives 1080 * 5 / 8 = 675 px;
        // height wraps the content.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 8;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        return this;
    }

    public interface OnAppointListener {
        void onItemSelected(int position);

        void onSubViewClick();
    }

    BaseQuickAdapter adapter;

    /**
     * Does nothing if build has not run or the dialog is already showing; returns this for
     * chaining.
     */
    public AppointDialog show() {
        if (dialog!=null && !dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog!=null && dialog.isShowing()) dialog.dismiss();
    }

    public void setOnAppointListener(OnAppointListener listener) {
        this.listener = listener;
    }
}
