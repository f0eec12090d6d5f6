/*
 * Mirrors LoginModel for the Ans types: it parses the ID, asks LoginDaoAns for the matching user,
 * and maps a bad ID or an SQLException to null. Presence of a user object is the only test for
 * being logged in.
 */
package model;

import dao.LoginDaoAns;

import dto.LoginUserAns;

import java.sql.SQLException;

public class LoginModelAns {

    /* 保存場所を指定し、変数にまとめる */
    private String dbPath;

    public LoginModelAns() {
        this("src/main/webapp/WEB-INF/db/login_users.db");
    }

    public LoginModelAns(String dbPath) {
        this.dbPath = dbPath;
    }

    /*
        LoginServletから渡されたログイン情報を解析し、それらがlogin_users.dbのusersテーブルに存在するか検索。
        location:LoginDaoAns.java
     */
    public LoginUserAns login(String userIdText, String password) {
        try {
            // Input like "12a" or a missing parameter throws here and yields null before any
            // database access.
            int userId = Integer.parseInt(userIdText);

            LoginDaoAns loginDao = new LoginDaoAns(dbPath);
            return loginDao.findByIdAndPassword(userId, password);
        } catch (NumberFormatException e) {
            /* IDが不正な形式の場合 */
            return null;
        } catch (SQLException e) {
            System.out.println("ログイン処理でデータベースエラーが発生しました。");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This returns true for any non-null user, with no database check.
     */
    public boolean isLoggedIn(LoginUserAns loginUser) {
        /* ユーザの有無の判定 */
        if (loginUser != null) {
            return true;
        } else {
            return false;
        }
    }
}
