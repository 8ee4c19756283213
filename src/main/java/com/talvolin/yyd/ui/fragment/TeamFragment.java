/*
 * Shows a team's header, win and loss figures, medals and a cover-flow of members, and puts a
 * place name from the device's location into the title bar. bindListeners decides which team to
 * show. Arguments passed to the fragment mean another team's id is used; without them the
 * session's own team is used, and the user id is added to both requests. It builds two
 * RequestLoaders; the team loader's success callback starts the member loader, so onFirstVisible
 * and pull-to-refresh both end up loading the two lists. Location fixes are turned into a place
 * name through an HTTP reverse-geocoding request on a NoHttp queue, and any failure shows "未知".
 */
package com.talvolin.yyd.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.core.RequestLoader;
import com.talvolin.yyd.core.UserSession;
import com.talvolin.yyd.net.RequestFactory;
import com.talvolin.yyd.resp.LocationBean;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.TeamResp;
import com.talvolin.yyd.resp.TeamUserResp;
import com.talvolin.yyd.ui.UiUtils;
import com.talvolin.yyd.ui.activity.RankinglistActivity;
import com.talvolin.yyd.ui.activity.UserInfoNewActivity;
import com.talvolin.yyd.util2.DensityUtils;
import com.talvolin.yyd.view.TopTitleBar;
import com.talvolin.yyd.view.WrapEmptyLayout;
import com.talvolin.yyd.widget.coverflow.CoverFlowAdapter;
import com.talvolin.yyd.widget.coverflow.FancyCoverFlow;
import com.talvolin.yyd.widget.roundimageview.RoundedImageView;
import com.google.gson.Gson;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends BaseFragment {
    @BindView(R.id.rl_team)
    RelativeLayout mRlTeam;
    @BindView(R.id.iv_team_pic)
    ImageView mIvTeamPic;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.tv_team_winInfo)
    TextView mTvTeamWinInfo;
    @BindView(R.id.tv_team_court)
    TextView mTvTeamCourt;
    @BindView(R.id.tv_team_slogan)
    TextView mTvTeamSlogan;
    @BindView(R.id.tv_team_win)
    TextView mTvWin;
    @BindView(R.id.tv_team_fail)
    TextView mTvFail;
    @BindView(R.id.tv_team_win_rate)
    TextView mTvWinRate;
    @BindView(R.id.fcf)
    FancyCoverFlow mFcf;
    @BindView(R.id.ttb)
    public TopTitleBar mTtb;
    @BindView(R.id.wrap_empty_layout2)
    WrapEmptyLayout mWrapEmptyLayout2;
    @BindView(R.id.wrap_empty_layout)
    WrapEmptyLayout mWrapEmptyLayout;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_team_name_1)
    TextView teamNameTv;

    @BindView(R.id.item_image1)
    ImageView item_image1;
    @BindView(R.id.item_image2)
    ImageView item_image2;
    @BindView(R.id.item_image3)
    ImageView item_image3;
    @BindView(R.id.item_image4)
    ImageView item_image4;
    @BindView(R.id.item_image5)
    ImageView item_image5;


    /**
     * Both loaders are created in bindListeners, so onFirstVisible, refreshMembers and the refresh
     * listener rely on bindListeners having run first.
     */
    private RequestLoader<TeamResp> teamRequest;
    private RequestLoader<TeamUserResp> memberRequest;

    /**
     * Stays null until the first team response or an updateTeamInfo call; onClick checks it before
     * opening the team info screen.
     */
    private TeamResp.Data teamData;
    /**
     * Shared with TeamMemberAdapter, which reads it directly; its contents are replaced on each
     * member load.
     */
    private List<TeamUserResp.Data> members = new ArrayList<>();
    /**
     * Created on the first geocoding request in showAddress and reused after that.
     */
    private RequestQueue requestQueue;


    String teamId;
    /**
     * Starts true and becomes false only when the fragment receives arguments; it controls whether
     * userId is added to both requests.
     */
    boolean isOwnTeam = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root element are
        // ignored.
        return inflater.inflate(R.layout.fragment_team, null);
    }

    @Override
    protected void bindListeners() {
        swipeRefreshLayout.setColorSchemeResources(R.color.top_title_bar, R.color.google_red);
        // 设置队伍名称
        mTtb.setTitle(UserSession.getInstance().getLoginResp().getData().getTeamName());

        // One request object is built here and returned by createRequest on every load, so all
        // team reloads send the same parameters.
        Request<TeamResp> teamParams = RequestFactory.findTeamById();
        Bundle data = getArguments();
        mTtb.setBackVisible(true).setMenuVisible(true);

        // A tap on the title geocodes the cached fix again if there is one; otherwise it asks
        // LocationManager for a fix.
        mTtb.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lastLocation != null) {
                    showAddress(lastLocation);
                } else
                    requestLocation();
            }
        });

        // Any arguments Bundle marks the team as someone else's; if it has no "teamId" key,
        // getString returns null and null is sent as the id.
        if (data != null) {
            //传teamId过来，则不是自己的队伍
            teamId = data.getString("teamId");

            mTtb
                    .setBackVisible(true)
                    .setSearchVisible(false)
                    .setAddVisible(false);

            mTtb.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            isOwnTeam = false;
        } else {
            //自己的队伍
            teamId = UserSession.getInstance().getTeamId();
        }
        // userId is added only for the user's own team, so requests for other teams carry just the
        // team id.
        teamParams.add("teamId", teamId);
        if (isOwnTeam) {
            teamParams.add("userId", UserSession.getInstance().getUserId());
        }

        teamRequest = new RequestLoader<TeamResp>(activity, mWrapEmptyLayout) {

            @Override
            protected Request<TeamResp> createRequest() {
                return teamParams;
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onDataLoaded(TeamResp teamResp) {
                // The refresh spinner is stopped only here, so it keeps spinning if the team
                // request does not succeed.
                swipeRefreshLayout.setRefreshing(false);

                teamData = teamResp.getData();
                UiUtils.loadImageWithLog(activity, mIvTeamPic, teamData.getTeamLogo());
                mTvTeamName.setText(teamData.getTeamName());

                teamNameTv.setText(teamData.getTeamName());

                // Losses are total fields minus victories; for example 10 fields with 7 victories
                // give "7胜-3负".
                int loseCount = teamData.getTeamTotalField() - teamData.getTeamVictory();
                mTvTeamWinInfo.setText("常规赛:" + teamData.getTeamVictory() + "胜-" + loseCount + "负");
                mTvTeamSlogan.setText(teamData.getTeamDescribe());
                mTvTeamCourt.setText(teamData.getHomeCourt());
                mTvWin.setText("胜 " + teamData.getTeamVictory());
                mTvFail.setText("负 " + (teamData.getTeamTotalField() - teamData.getTeamVictory()));
                // A team with no fields shows 0 to avoid dividing by zero; otherwise the rate is
                // truncated by the int cast, so 7 of 10 gives 70 and 2 of 3 gives 66.
                mTvWinRate.setText("胜率 "
                        + (teamData.getTeamTotalField() == 0 ? 0 : (int) (teamData.getTeamVictory() * 1.0f / teamData.getTeamTotalField() * 100))
                        + "%");

                // Members are loaded only after the team data arrives, which keeps the team header
                // and member list in that order.
                memberRequest.load();
                //显示队伍勋章
                showMedals(teamResp.getData().getMedal(), item_image1, item_image2, item_image3, item_image4, item_image5);
            }
        };


        // Asks for the first page with up to 100 members; "teamStruts" is sent as "1" as it
        // stands.
        Request<TeamUserResp> memberParams = RequestFactory.findTeamUsers();
        memberParams.add("teamId", teamId);
        memberParams.add("pageNo", "1");
        memberParams.add("pageSize", "100");
        memberParams.add("teamStruts", "1");
        if (isOwnTeam) {
            memberParams.add("userId", UserSession.getInstance().getUserId());
        }

        memberRequest = new RequestLoader<TeamUserResp>(activity, mWrapEmptyLayout2) {
            @Override
            protected Request<TeamUserResp> createRequest() {
                return memberParams;
            }

            @Override
            protected void onDataLoaded(TeamUserResp teamUserResp) {

                // The list is cleared before the new page is added, so a reload replaces members
                // instead of adding duplicates.
                members.clear();
                members.addAll(teamUserResp.getData());


                // A new adapter is set on each load and the selection returns to the first member,
                // so scroll position is not kept across refreshes.
                final TeamMemberAdapter adapter = new TeamMemberAdapter();
                mFcf.setAdapter(adapter);
                mFcf.setSelection(0);

                mFcf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position from the cover-flow maps straight to an index in members,
                        // and the member's userId is passed to the profile screen.
                        TeamUserResp.Data member = adapter.getMember(position);
                        Bundle data = new Bundle();

                        data.putInt("userId", member.getUserId());
                        UiUtils.startActivity(getActivity(), UserInfoNewActivity.class, data);
                    }
                });
            }
        };

        // Both loaders are started here, and the team loader's success callback also calls
        // memberRequest.load().
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                teamRequest.load();
                memberRequest.load();
            }
        });

        mTtb.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.startActivity(getActivity(), RankinglistActivity.class);
            }
        });


        // The location lookup runs once when the views are bound and again when the title is
        // tapped.
        requestLocation();

    }

    /**
     * 按勋章数量显示勋章图标
     */
    public void showMedals(int teamCredit, ImageView medal1, ImageView medal2, ImageView medal3, ImageView medal4, ImageView medal5) {
        // All five medals are hidden first, then the first teamCredit of them are shown; for
        // example 3 shows medal1 to medal3, 0 or less shows none, and 5 or more shows all five.
        medal1.setVisibility(View.GONE);
        medal2.setVisibility(View.GONE);
        medal3.setVisibility(View.GONE);
        medal4.setVisibility(View.GONE);
        medal5.setVisibility(View.GONE);
        if (teamCredit > 0) {
            medal1.setVisibility(View.VISIBLE);
        }
        if (teamCredit > 1) {
            medal2.setVisibility(View.VISIBLE);
        }
        if (teamCredit > 2) {
            medal3.setVisibility(View.VISIBLE);
        }
        if (teamCredit > 3) {
            medal4.setVisibility(View.VISIBLE);
        }
        if (teamCredit > 4) {
            medal5.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Only the team request is started here; its success callback loads the members.
        teamRequest.load();
    }

    /**
     * ButterKnife routes clicks on rl_team to this method; 102 is the request code used to open
     * the team info screen for a result.
     */
    @OnClick({
            R.id.rl_team
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_team:
                if (teamData != null) {
                    UiUtils.startTeamInfoForResult(activity, teamData, 102);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新队员信息
     */
    public void refreshMembers() {
        // Reloads only the member list; the team header stays as it is.
        memberRequest.load();
    }

    /**
     * 刷新队伍信息
     */
    public void updateTeamInfo(TeamResp.Data teamData) {
        // Updates the header text and logo from the given data, but not the win, loss and rate
        // views, which keep their last loaded values.
        this.teamData = teamData;
        UiUtils.loadImageWithLog(activity, mIvTeamPic, this.teamData.getTeamLogo());
        mTvTeamName.setText(this.teamData.getTeamName());
        teamNameTv.setText(this.teamData.getTeamName());

        mTvTeamSlogan.setText(this.teamData.getTeamDescribe());
        mTvTeamCourt.setText(this.teamData.getHomeCourt());
        // The new team name is written back into the session's login response so later readers of
        // it, such as the title set in bindListeners, see the change.
        LoginResp loginResp = UserSession.getInstance().getLoginResp();

        loginResp.getData().setTeamName(this.teamData.getTeamName());

        UserSession.getInstance().setLoginResp(loginResp);
    }


    /**
     * 队员adapter
     */
    private class TeamMemberAdapter extends CoverFlowAdapter {

        /**
         * Reads members directly, so the count follows the list after each member load.
         */
        @Override
        public int getCount() {
            return members.size();
        }

        public TeamUserResp.Data getMember(int position) {
            return members.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getMember(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getCoverFlowItem(int position, View view, ViewGroup container) {
            ViewHolder viewHolder;
            // A recycled view reuses its ViewHolder from the tag; new views are sized to a third
            // of the screen width, for example 360 px on a 1080 px screen.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_team_member, null);

                int screenWidth = DensityUtils.getScreenWidth(activity);
                view.setLayoutParams(new FancyCoverFlow.LayoutParams(screenWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            TeamUserResp.Data member = getMember(position);

            UiUtils.loadImageWithLog(activity, viewHolder.avatar, member.getDetailsImg());
            viewHolder.ballCount.setText(member.getDetailsBallNum());
            viewHolder.nameView.setText(member.getDetailsName());

            // Role "1" and "2" map to fixed labels, and any other value, including an unknown one,
            // shows the default member label; a null role would throw here.
            if (member.getDetailsRole().equals("1")) {
                viewHolder.roleView.setText("队长");
            } else if (member.getDetailsRole().equals("2")) {
                viewHolder.roleView.setText("领队");
            } else {
                viewHolder.roleView.setText("队员");
            }

            return view;
        }

        class ViewHolder {
            RoundedImageView avatar;
            TextView ballCount;
            TextView nameView;
            TextView roleView;

            public ViewHolder(View v) {
                avatar = (RoundedImageView) v.findViewById(R.id.riv);
                ballCount = (TextView) v.findViewById(R.id.tv1);
                nameView = (TextView) v.findViewById(R.id.tv2);
                roleView = (TextView) v.findViewById(R.id.tv3);
            }
        }
    }


    /**
     * Shared by requestLocation, the location listener and the title click handler; lastLocation
     * caches the most recent fix that requestLocation read.
     */
    LocationManager locationManager;
    String providerName;
    Location lastLocation;

    /**
     * Shows the toast on every call made while GPS is off, and returns false.
     */
    protected boolean isGpsEnabled() {
        LocationManager alm = (LocationManager) this.getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        if (alm
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            Toast.makeText(getActivity(), "请去设置开启GPS！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The first call creates the LocationManager and picks the best enabled provider for fine
     * accuracy and low power; later calls reuse that provider and fall back to the network
     * provider when it has no fix.
     */
    protected void requestLocation() {
        if (isGpsEnabled()) {
            if (locationManager == null) {
                locationManager = (LocationManager) this.getActivity()
                        .getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                //取得效果最好的provider
                providerName = locationManager.getBestProvider(criteria, true);
                // Only the last known fix is read, not a fresh one; a null result makes
                // showAddress show "未知".
                lastLocation = locationManager.getLastKnownLocation(providerName);
                showAddress(lastLocation);
            } else {
                lastLocation = locationManager.getLastKnownLocation(providerName);
                if(lastLocation == null)
                {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                showAddress(lastLocation);
                // Provider names are logged for diagnostics only and do not affect the title.
                List<String> list = locationManager.getAllProviders();
                if (list != null) {
                    for (String s : list) {
                        Log.v("this", s);
                    }
                }
            }
        } else {
            mTtb.setTitle("未知");
        }
    }

    /**
     * Each callback refreshes the title from a new fix; onProviderDisabled shows "未知".
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            Log.v("this", "onLocationChanged");
            showAddress(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            showAddress(null);
            Log.v("this", "onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.v("this", "onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.v("this", "onStatusChanged");
            Location loc = locationManager.getLastKnownLocation(provider);
            showAddress(loc);
        }

    };


    /**
     * A null location shows "未知" at once; otherwise the coordinates are sent for reverse geocoding
     * and the title is updated when the response arrives.
     */
    private void showAddress(final Location location) {
        if (location != null) {
            // 取得纬度
            double alat = location.getLatitude();
            // 取得经度
            double alon = location.getLongitude();
            Log.v("data", " 维度：" + alat + " \n经度" + alon);

            // One request queue is created on the first call and reused.
            if (requestQueue == null) requestQueue = NoHttp.newRequestQueue();
            // The endpoint can be replaced through the "yyd.geocodeUrl" system property; otherwise
            // the built-in default is used.
            Request<String> request = NoHttp.createStringRequest(System.getProperty("yyd.geocodeUrl", "https://gc.ditu.aliyun.com/regeocoding/"), RequestMethod.GET);
            // Sent as "lat,lon", so latitude 31.2 and longitude 121.4 become "31.2,121.4"; "type"
            // is sent as "010" as it stands.
            request.add("l", alat + "," + alon);
            request.add("type", "010");
            // Shown while the request is running, until one of the callbacks below replaces it.
            mTtb.setTitle("定位中");
            // Every geocoding request uses what = 0, so the callbacks cannot tell overlapping
            // requests apart, and the last one to answer sets the title.
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    String json = response.get();
                    LocationBean locationBean = new Gson().fromJson(json, LocationBean.class);
                    // Only the first address entry is used; its admName is split on commas and the
                    // last part is shown, so "A,B,C" shows "C".
                    if (locationBean != null && locationBean.getAddrList().size() > 0) {
                        LocationBean.AddrListBean listBean = locationBean.getAddrList().get(0);
                        String local = listBean.getAdmName();
                        String[] as = local.split(",");
                        if (as.length > 0) {
                            mTtb.setTitle(as[as.length - 1]);
                        } else {
                            mTtb.setTitle(local);
                        }
                    } else {
                        mTtb.setTitle("未知");
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // A failed request shows "未知" in the same way as a response without addresses.
                    mTtb.setTitle("未知");
                }

                @Override
                public void onFinish(int what) {

                }
            });

        } else {
            mTtb.setTitle("未知");
        }
    }

}
