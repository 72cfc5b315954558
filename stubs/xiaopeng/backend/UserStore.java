// Part of the stand-in for Xiaopeng's backend server (see BackendServer): users and SMS codes, in memory.
package xiaopeng.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class UserStore {

    static class User {
        String mUserId;
        String mMobile;
        String mPassword;
        String mRoleId;
        String mToken;
        String mInviteCode;     // 自己的邀请码
        String mInviterCode;    // 注册时填的邀请人邀请码
        String mUnionid;        // 绑定的微信（微信登录或 bindWechat）
        String mQqId;           // QQ 登录的 openid
        String mUsername = "";
        String mAvatar = "";
        String mGender = "";
        String mBirthday = "";
        String mSchoolId = "";
        String mSchoolName = "";
        String mVipName = "";
        String mExpiryTime = "";
        int mLogins;            // 登录次数（注册时算一次）
        long mLastLogin;        // 最近一次登录的时间
        int mCoins;             // 校币
        double mMoney;          // 零钱（元）
        final List<Ledger> mLedger = new ArrayList<>();    // 收支记录，旧的在前
    }

    /** 一笔校币或零钱的变动 */
    static class Ledger {
        int mCoins;
        double mMoney;
        String mTitle;
        long mTime;
    }

    private final Random mRandom = new SecureRandom();
    private final Map<String, User> mById = new HashMap<>();
    private final Map<String, User> mByMobile = new HashMap<>();
    private final Map<String, User> mByToken = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private int mNextId = 10001;

    /** 为手机号生成 6 位验证码，覆盖之前的 */
    synchronized String newSmsCode(String phone) {
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mSmsCodes.put(phone, code);
        return code;
    }

    synchronized String smsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    synchronized void useSmsCode(String phone) {
        mSmsCodes.remove(phone);
    }

    synchronized User register(String mobile, String password, String roleId, String inviterCode, String token) {
        User user = new User();
        user.mUserId = String.valueOf(mNextId++);
        user.mMobile = mobile;
        user.mPassword = password;
        user.mRoleId = roleId;
        user.mInviterCode = inviterCode;
        user.mInviteCode = Integer.toString(Integer.parseInt(user.mUserId) * 7 + 100000, 36).toUpperCase();
        mById.put(user.mUserId, user);
        mByMobile.put(mobile, user);
        setToken(user, token);
        return user;
    }

    /** 微信或 QQ 登录新建的用户：还没有手机号和密码 */
    synchronized User registerWithoutMobile(String roleId, String token) {
        User user = register("", "", roleId, null, token);
        mByMobile.remove("");
        return user;
    }

    /** 绑定或换绑手机号；空号码表示解除 */
    synchronized void setMobile(User user, String mobile) {
        mByMobile.remove(user.mMobile);
        user.mMobile = mobile;
        if (!mobile.isEmpty()) {
            mByMobile.put(mobile, user);
        }
    }

    synchronized void setPassword(User user, String password) {
        user.mPassword = password;
    }

    /** 退出登录：令牌作废 */
    synchronized void logout(User user) {
        mByToken.remove(user.mToken);
        user.mToken = null;
    }

    synchronized User byUnionid(String unionid) {
        for (User user : mById.values()) {
            if (unionid != null && unionid.equals(user.mUnionid)) {
                return user;
            }
        }
        return null;
    }

    synchronized User byQqId(String qqId) {
        for (User user : mById.values()) {
            if (qqId != null && qqId.equals(user.mQqId)) {
                return user;
            }
        }
        return null;
    }

    synchronized void setToken(User user, String token) {
        mByToken.remove(user.mToken);
        user.mToken = token;
        mByToken.put(token, user);
        user.mLogins++;
        user.mLastLogin = System.currentTimeMillis();
    }

    /** 用这个邀请码注册的用户，按注册先后 */
    synchronized List<User> invitedBy(String inviteCode) {
        List<User> users = new ArrayList<>();
        for (User user : mById.values()) {
            if (inviteCode != null && inviteCode.equals(user.mInviterCode)) {
                users.add(user);
            }
        }
        users.sort((a, b) -> Integer.parseInt(a.mUserId) - Integer.parseInt(b.mUserId));
        return users;
    }

    /** 变动用户的校币和零钱，并记一笔收支 */
    synchronized void addAssets(User user, int coins, double money, String title) {
        user.mCoins += coins;
        user.mMoney += money;
        Ledger ledger = new Ledger();
        ledger.mCoins = coins;
        ledger.mMoney = money;
        ledger.mTitle = title;
        ledger.mTime = System.currentTimeMillis();
        user.mLedger.add(ledger);
    }

    synchronized User byId(String userId) {
        return mById.get(userId);
    }

    synchronized User byMobile(String mobile) {
        return mByMobile.get(mobile);
    }

    synchronized User byToken(String token) {
        return mByToken.get(token);
    }
}
