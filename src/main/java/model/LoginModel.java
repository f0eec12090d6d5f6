/*
 * Turns raw form text into a login result by parsing the ID and delegating the lookup to LoginDao.
 * Every failure is folded into a null return. isLoggedIn treats any non-null session user as
 * logged in.
 */
package model;

import dao.LoginDao;

import dto.LoginUser;

/*
    ログインユーザー情報(LoginUser)を操作するクラス
 */
public class LoginModel {

    private String dbPath;

    public LoginModel() {
        this("src/main/webapp/WEB-INF/db/login_users.db");
    }

    public LoginModel(String dbPath) {
        this.dbPath = dbPath;
    }

    public LoginUser login(String userIdText, String password){
        try {

            // Null, "", or "abc" all throw NumberFormatException here and yield null.
            int userId = Integer.parseInt(userIdText);

            LoginDao loginDao = new LoginDao(dbPath);
            /* ログイン許可対象の判定 */
            return loginDao.findByIdAndPassword(userId, password);

        } catch (NumberFormatException e){
            /*  IDが不正な形式の場合 */
            return null;
        } catch (Exception e) {
            System.out.println("ログイン処理でデータベースエラーが発生しました。");
            e.printStackTrace();
            return null;
        }
    }

    /* ログイン状態の有無
    * @param loginUser セッションから取り出したログインユーザー情報
    * @return ログインユーザー情報があればtrue */
    public boolean isLoggedIn(LoginUser loginUser) {
        return loginUser != null;
    }
}
