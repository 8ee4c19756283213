/*
 * Builds the app's server requests. Each one is a new EncryptedRequest sent by POST to the
 * configured base URL plus a fixed path, and it is typed by the response class that the decrypted
 * reply is parsed into. No parameters or headers are set here; each method returns a fresh request
 * whose body is left to the caller. Top-level methods cover messages, teams, games, rankings and
 * uploads. The nested JudgeRequests and UserRequests classes hold judge calls and user calls and
 * share the same base URL. EncryptedRequest keeps per-instance state, so a new object on every
 * call keeps requests independent of each other.
 */
package com.talvolin.yyd.net;

import com.talvolin.yyd.resp.ApplyResp;
import com.talvolin.yyd.resp.BaseResp;
import com.talvolin.yyd.resp.GameBallNumResp;
import com.talvolin.yyd.resp.GameInfoResp;
import com.talvolin.yyd.resp.GameRoleResp;
import com.talvolin.yyd.resp.JudgeInfoResp;
import com.talvolin.yyd.resp.JudgeMoneyResp;
import com.talvolin.yyd.resp.JudgeNoEnteringResp;
import com.talvolin.yyd.resp.LoginResp;
import com.talvolin.yyd.resp.MsgListResp;
import com.talvolin.yyd.resp.MyScheduleListResp;
import com.talvolin.yyd.resp.PlayerScoreResp;
import com.talvolin.yyd.resp.RankResp;
import com.talvolin.yyd.resp.RefreeInComeResp;
import com.talvolin.yyd.resp.StatusResp;
import com.talvolin.yyd.resp.TeamGameResp;
import com.talvolin.yyd.resp.TeamListResp;
import com.talvolin.yyd.resp.TeamResp;
import com.talvolin.yyd.resp.TeamUserResp;
import com.talvolin.yyd.resp.UpdateTeamResp;
import com.talvolin.yyd.resp.UploadImgResp;
import com.talvolin.yyd.resp.UserPactSchResp;
import com.talvolin.yyd.resp.UserPhoneResp;
import com.talvolin.yyd.resp.WxPayResp;
import com.yolanda.nohttp.rest.Request;

import static com.yolanda.nohttp.RequestMethod.POST;

/**
 * EncryptedRequest extends the raw RestRequest type, so returning it as a parameterized Request is
 * an unchecked conversion; this annotation silences that warning.
 */
@SuppressWarnings("unused, unchecked")
public class RequestFactory {

    /**
     * Read once when the class is loaded, so setting the yyd.baseUrl system property later changes
     * no URL. When the property is absent, the built-in default host is used. Paths below begin
     * with a slash, so a base that ends in a slash gives a doubled slash.
     */
    private static final String BaseUrl = System.getProperty("yyd.baseUrl", "http://www.ballgame.example");

    /**
     * With BaseResp as the response class, both success and failure yield only status and message.
     */
    public static Request<BaseResp> deleteMsg() {
        return new EncryptedRequest<>(BaseUrl + "//msg/delMsg.do", POST, BaseResp.class);
    }

    /**
     * Example: with the property unset, the URL is the default base followed by
     * /pact/getBallTeamScoreList.do, and a successful reply decodes into RankResp.
     */
    public static Request<RankResp> getRank() {
        return new EncryptedRequest<>(BaseUrl + "/pact/getBallTeamScoreList.do", POST, RankResp.class);
    }

    public static Request<PlayerScoreResp> getPlayerScores() {
        return new EncryptedRequest<>(BaseUrl + "/userde/individuals.do", POST, PlayerScoreResp.class);
    }

    public static Request<ApplyResp> getApplyingTeams() {
        return new EncryptedRequest<>(BaseUrl + "/team/getApplyingJoinTeams.do", POST, ApplyResp.class);
    }

    public static Request<BaseResp> expelPlayers() {
        return new EncryptedRequest<>(BaseUrl + "/userde/expelPlayers.do", POST, BaseResp.class);
    }

    /**
     * uploadUserImg and uploadImg share UploadImgResp and differ only in path. No file part is
     * attached here.
     */
    public static Request<UploadImgResp> uploadUserImg() {
        return new EncryptedRequest<>(BaseUrl + "/file/userUploda.do", POST, UploadImgResp.class);
    }

    public static Request<UploadImgResp> uploadImg() {
        return new EncryptedRequest<>(BaseUrl + "/file/uploda.do", POST, UploadImgResp.class);
    }


    public static Request<TeamListResp> findTeams() {
        return new EncryptedRequest<>(BaseUrl + "/team/findTeam.do", POST, TeamListResp.class);
    }

    /**
     * updateTeam decodes into UpdateTeamResp, while updateTeamInfo below returns only BaseResp
     * status and message.
     */
    public static Request<UpdateTeamResp> updateTeam() {
        return new EncryptedRequest<>(BaseUrl + "/team/updateTeam.do", POST, UpdateTeamResp.class);
    }

    public static Request<BaseResp> updateTeamInfo() {
        return new EncryptedRequest<>(BaseUrl + "/team/update.do", POST, BaseResp.class);
    }

    public static Request<TeamUserResp> findTeamUsers() {
        return new EncryptedRequest<>(BaseUrl + "/userde/findTeamUser.do", POST, TeamUserResp.class);
    }

    public static Request<BaseResp> updateUserPosition() {
        return new EncryptedRequest<>(BaseUrl + "/userde/updateUserPosition.do", POST, BaseResp.class);
    }

    /**
     * Like the other BaseResp calls, a reply to this request carries nothing beyond status and
     * message.
     */
    public static Request<BaseResp> transferTeam() {
        return new EncryptedRequest<>(BaseUrl + "/team/transfer.do", POST, BaseResp.class);
    }

    public static Request<TeamResp> findTeamById() {
        return new EncryptedRequest<>(BaseUrl + "/team/findTeamById.do", POST, TeamResp.class);
    }

    public static Request<BaseResp> inviteJoinTeam() {
        return new EncryptedRequest<>(BaseUrl + "/team/inviteJoinTeam.do", POST, BaseResp.class);
    }

    public static Request<BaseResp> launchPactBall() {
        return new EncryptedRequest<>(BaseUrl + "/pact/launchPactBall.do", POST, BaseResp.class);
    }

    /**
     * findGameRole and findAllGameRoles parse into the same GameRoleResp type, so callers read
     * both replies through one class.
     */
    public static Request<GameRoleResp> findGameRole() {
        return new EncryptedRequest<>(BaseUrl + "/pact/findGameRole.do", POST, GameRoleResp.class);
    }

    public static Request<GameRoleResp> findAllGameRoles() {
        return new EncryptedRequest<>(BaseUrl + "/pact/findGameMemberAllRole.do", POST, GameRoleResp.class);
    }

    public static Request<GameInfoResp> findGame() {
        return new EncryptedRequest<>(BaseUrl + "/pact/findGame.do", POST, GameInfoResp.class);
    }

    public static Request<BaseResp> updateGameRole() {
        return new EncryptedRequest<>(BaseUrl + "/pact/updateGameRole.do", POST, BaseResp.class);
    }

    public static Request<TeamGameResp> getTeamGame() {
        return new EncryptedRequest<>(BaseUrl + "/pact/getTeamGame.do", POST, TeamGameResp.class);
    }

    /**
     * A successful reply fills GameBallNumResp; a failed one gives an empty GameBallNumResp with
     * only status and message set.
     */
    public static Request<GameBallNumResp> getGameBallNum() {
        return new EncryptedRequest<>(BaseUrl + "/pact/getGameBallNum.do", POST, GameBallNumResp.class);
    }

    public static Request<MsgListResp> getMessages() {
        return new EncryptedRequest<>(BaseUrl + "/msg/getMsg.do", POST, MsgListResp.class);
    }

    public static Request<BaseResp> readMessage() {
        return new EncryptedRequest<>(BaseUrl + "/msg/toMsg.do", POST, BaseResp.class);
    }

    public static Request<WxPayResp> toWxPay() {
        return new EncryptedRequest<>(BaseUrl + "/msg/toMsg.do", POST, WxPayResp.class);
    }

    /**
     * Judge-related calls, grouped as a static nested class. They are reached as
     * RequestFactory.JudgeRequests and read the outer BaseUrl.
     */
    public static class JudgeRequests {

        public static Request<BaseResp> registerJudge() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/registJudge.do", POST, BaseResp.class);
        }

        public static Request<JudgeNoEnteringResp> findJudgeNoEntering() {
            return new EncryptedRequest<>(BaseUrl + "/userde/findJudgeNoEntering.do", POST, JudgeNoEnteringResp.class);
        }

        public static Request<JudgeInfoResp> findJudgeById() {
            return new EncryptedRequest<>(BaseUrl + "/userde/findJudgeById.do", POST, JudgeInfoResp.class);
        }

        public static Request<BaseResp> updateJudgeInfo() {
            return new EncryptedRequest<>(BaseUrl + "/userde/update.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> updateTotalScore() {
            return new EncryptedRequest<>(BaseUrl + "/userde/updateTotalScore.do", POST, BaseResp.class);
        }

        /**
         * Replies decode into JudgeMoneyResp. On failure, the fields beyond status and message
         * stay at their defaults.
         */
        public static Request<JudgeMoneyResp> getJudgeMoney() {
            return new EncryptedRequest<>(BaseUrl + "/userde/getPrice.do", POST, JudgeMoneyResp.class);
        }

        public static Request<RefreeInComeResp> findRefereeIncome() {
            return new EncryptedRequest<>(BaseUrl + "/userde/findEntering.do", POST, RefreeInComeResp.class);
        }

        public static Request<BaseResp> updateJudge() {
            return new EncryptedRequest<>(BaseUrl + "/userde/updateJudge.do", POST, BaseResp.class);
        }

        /**
         * getVerificationStatus and updateStatus both decode into StatusResp, so an update reply
         * carries the same fields as a status query.
         */
        public static Request<StatusResp> getVerificationStatus() {
            return new EncryptedRequest<>(BaseUrl + "/userde/verificationStatus.do", POST, StatusResp.class);
        }

        public static Request<StatusResp> updateStatus() {
            return new EncryptedRequest<>(BaseUrl + "/userde/updateStatus.do", POST, StatusResp.class);
        }

        public static Request<BaseResp> receivePact() {
            return new EncryptedRequest<>(BaseUrl + "/pact/judgeReceivePact.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> confirmPactCancel() {
            return new EncryptedRequest<>(BaseUrl + "/pact/judgEaffirmPactCancel.do", POST, BaseResp.class);
        }

    }


    /**
     * User account and team membership calls, nested the same way as JudgeRequests.
     */
    public static class UserRequests {
        /**
         * Decodes into LoginResp, the type that UserSession holds and that EncryptedRequest edits
         * when it sees status 502.
         */
        public static Request<LoginResp> login() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/login.do", POST, LoginResp.class);
        }

        public static Request<BaseResp> vCode() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/Vcode.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> updateVerifyCode() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/updateCode.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> register() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/regist.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> updatePassword() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/updatePwd.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> alterPassword() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/alterPwd.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> joinTeam() {
            return new EncryptedRequest<>(BaseUrl + "/userde/putJoinTeam.do", POST, BaseResp.class);
        }

        public static Request<BaseResp> deleteTeam() {
            return new EncryptedRequest<>(BaseUrl + "/userde/delectTeam.do", POST, BaseResp.class);
        }

        /**
         * Parses into MyScheduleListResp, while getUserPactSchedule below uses UserPactSchResp.
         */
        public static Request<MyScheduleListResp> findUserPacts() {
            return new EncryptedRequest<>(BaseUrl + "/userde/findPactByUserId.do", POST, MyScheduleListResp.class);
        }

        public static Request<UserPactSchResp> getUserPactSchedule() {
            return new EncryptedRequest<>(BaseUrl + "/pact/getUserPactSchedule.do", POST, UserPactSchResp.class);
        }

        public static Request<BaseResp> updateUser() {
            return new EncryptedRequest<>(BaseUrl + "/userde/updateUser.do", POST, BaseResp.class);
        }

        /**
         * Also decodes into LoginResp, so a user lookup yields the same shape as a login reply.
         */
        public static Request<LoginResp> findUserById() {
            return new EncryptedRequest<>(BaseUrl + "/userde/findUserById.do", POST, LoginResp.class);
        }

        public static Request<UserPhoneResp> getUserPhone() {
            return new EncryptedRequest<>(BaseUrl + "/userde/userPhone.do", POST, UserPhoneResp.class);
        }

        /**
         * Any 502 status here triggers the same team reset and dialog as on every other request
         * built by this factory.
         */
        public static Request<BaseResp> exitLogin() {
            return new EncryptedRequest<>(BaseUrl + "/lrvUser/exitLogin.do", POST, BaseResp.class);
        }

    }
}
