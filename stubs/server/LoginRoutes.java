// Stand-in for the app backend's account calls (log in by password or SMS code, codes, password reset and change,
// phone binding, the logged-in user's info, enterprise operator log in), worked out from the seed's "users" and
// "operators" and what the app changed since.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class LoginRoutes implements StubServer.Routes {

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        if (!"app".equals(r.backend)) return null;
        Map<String, Object> app = s.seed("app");
        if (r.is("POST", ".*/enterprise/operator/login")) return operatorLogin(s, app, r.body);
        if (r.is("POST", "(/api)?/login")) return login(s, app, r.body);
        if (r.is("POST", ".*/sendsms")) return sendCode(s, app, r.body);
        if (r.is("POST", ".*/forgetpassword")) return reset(s, app, r.body);
        Map<String, Object> user = s.user(r.token);
        if (r.is("GET", ".*/(getlogininfo|membership)"))
            return user == null ? s.fail(401001, "登录已过期") : s.ok(profile(user));
        if (r.is("POST", ".*/operator/\\d+/updatepassword")) return changePassword(s, user, r.body);
        if (r.is("POST", ".*/(operator/\\d+/updatemobile|mobile/update)")) return bindMobile(s, app, user, r.body);
        if (r.is("GET", ".*/v2/roleaccess"))
            return user == null ? s.fail(401001, "登录已过期") : StubServer.asList(user.get("accesses"));
        if (r.is("PUT", ".*/enterprise/operator/changePw")) {
            if (user == null) return s.fail(401001, "登录已过期");
            if (!String.valueOf(r.body.get("password")).equals(user.get("password"))) return s.fail(406900008, "当前密码错误");
            user.put("password", r.body.get("newPw"));
            return s.ok(null);
        }
        return null;
    }

    /** Mobile and password, where the password may be the last code texted to that mobile. */
    private Object login(StubServer s, Map<String, Object> app, Map<String, Object> body) {
        String mobile = String.valueOf(StubServer.first(body, "mobile", "account"));
        Object password = StubServer.first(body, "password", "pwd");
        List<Map<String, Object>> same = users(app, "users", mobile);
        if (same.isEmpty()) return s.fail(406000001, "用户不存在");
        boolean code = password != null && password.equals(lastCode(s, mobile));
        for (Map<String, Object> u : same) {
            if (code || (password != null && password.equals(u.get("password")))) {
                if (code) s.rows("app", "sms").removeIf(m -> mobile.equals(m.get("mobile")));
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("tokenValue", token(s, u));
                bean.put("tokenName", u.getOrDefault("tokenName", "token"));
                bean.put("boundMobile", u.getOrDefault("boundMobile", true));
                bean.put("initialPwd", u.getOrDefault("initialPwd", false));
                return s.ok(bean);
            }
        }
        return s.fail(406000002, "密码错误");
    }

    private Object operatorLogin(StubServer s, Map<String, Object> app, Map<String, Object> body) {
        List<Map<String, Object>> same = users(app, "operators", String.valueOf(body.get("email")));
        if (same.isEmpty()) return s.fail(406000001, "用户不存在");
        for (Map<String, Object> op : same) {
            if (!String.valueOf(body.get("password")).equals(op.get("password"))) continue;
            Map<String, Object> operator = new LinkedHashMap<>(op);
            operator.remove("password");
            operator.remove("accesses");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("operator", operator);
            bean.put("token", token(s, op));
            return s.ok(bean);
        }
        return s.fail(406000002, "密码错误");
    }

    /** Texts a code to a well-formed mobile: a seed user's own smsCode, else a fresh one; only a known mobile when asked to check. */
    private Object sendCode(StubServer s, Map<String, Object> app, Map<String, Object> body) {
        String mobile = String.valueOf(body.get("mobile"));
        List<Map<String, Object>> same = users(app, "users", mobile);
        if (!mobile.matches("1\\d{10}")) return s.fail(406000003, "手机号格式错误");
        if (same.isEmpty() && Boolean.TRUE.equals(body.get("shouldCheckOperator"))) return s.fail(406000001, "用户不存在");
        Object code = same.isEmpty() ? null : same.get(0).get("smsCode");
        if (code == null) code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("mobile", mobile);
        sms.put("code", code);
        s.rows("app", "sms").add(sms);
        System.out.println("SMS " + mobile + " " + code);
        return s.ok("");
    }

    private Object reset(StubServer s, Map<String, Object> app, Map<String, Object> body) {
        String mobile = String.valueOf(body.get("mobile"));
        List<Map<String, Object>> same = users(app, "users", mobile);
        if (same.isEmpty()) return s.fail(406000001, "用户不存在");
        Object wrong = checkCode(s, mobile, body.get("verifyCode"));
        if (wrong != null) return wrong;
        for (Map<String, Object> u : same) u.put("password", body.get("password"));
        return s.ok(null);
    }

    private Object changePassword(StubServer s, Map<String, Object> user, Map<String, Object> body) {
        if (user == null) return s.fail(401001, "登录已过期");
        if (!String.valueOf(body.get("oldPassword")).equals(user.get("password"))) return s.fail(406900008, "当前密码错误");
        user.put("password", body.get("password"));
        return s.ok(null);
    }

    private Object bindMobile(StubServer s, Map<String, Object> app, Map<String, Object> user, Map<String, Object> body) {
        if (user == null) return s.fail(401001, "登录已过期");
        String mobile = String.valueOf(body.get("mobile"));
        if (!users(app, "users", mobile).isEmpty()) return s.fail(406000012, "手机号已存在");
        Object wrong = checkCode(s, mobile, StubServer.first(body, "verifyCode", "verificationCode"));
        if (wrong != null) return wrong;
        user.put("mobile", mobile);
        user.put("account", mobile);
        return s.ok(null);
    }

    /** Null when the code is the last one texted to the mobile (it is used up), else the refusal. */
    private Object checkCode(StubServer s, String mobile, Object code) {
        Object sent = lastCode(s, mobile);
        if (sent == null) return s.fail(406000025, "验证码不存在或已过期");
        if (!sent.equals(code)) return s.fail(406000005, "验证码错误");
        s.rows("app", "sms").removeIf(m -> mobile.equals(m.get("mobile")));
        return null;
    }

    private static Object lastCode(StubServer s, String mobile) {
        Object code = null;
        for (Map<String, Object> m : s.rows("app", "sms")) if (mobile.equals(m.get("mobile"))) code = m.get("code");
        return code;
    }

    /** The seed entries (users or operators) whose mobile, account or email is this one. */
    private static List<Map<String, Object>> users(Map<String, Object> app, String list, String id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : StubServer.asList(app.get(list))) {
            Map<String, Object> u = StubServer.asMap(o);
            if (id.equals(u.get("mobile")) || id.equals(u.get("account")) || id.equals(u.get("email"))) out.add(u);
        }
        return out;
    }

    /** Hands out a token for this user through the server's own log in, so that server.user(token) answers it. */
    private static String token(StubServer s, Map<String, Object> u) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("account", u.getOrDefault("account", u.get("mobile")));
        login.put("password", u.get("password"));
        Map<String, Object> users = new LinkedHashMap<>();
        users.put("users", List.of(u));
        return String.valueOf(StubServer.asMap(StubServer.asMap(s.login(users, login)).get("data")).get("token"));
    }

    /** What the app reads of the user (MemberShipBean): the seed entry without its secrets. */
    private static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> p = new LinkedHashMap<>(user);
        p.remove("password");
        p.remove("smsCode");
        p.putIfAbsent("id", user.get("userId"));
        return p;
    }

}
