/*
 * Looks up a user in the users table of a SQLite file by numeric id and password. Each lookup
 * opens its own JDBC connection through getConnection, runs one parameterized SELECT and closes
 * everything via try-with-resources. A match becomes a LoginUser holding only id and name. No
 * match gives null, and driver or SQL problems surface as SQLException.
 */
package dao;

import dto.LoginUser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/*  ユーザーのログイン情報を管理するDAO
 */
public class LoginDao {

    /* SQLiteのDB保存場所。ローカル環境で変更を行う時に変更を行う。*/
    private String dbPath;

    /* 既定の保存場所を使うコンストラクタ */
    public LoginDao() {
        // A relative path like this is resolved against the process working directory, not the web
        // app root.
        this("src/main/webapp/WEB-INF/db/login_users.db");
    }

    public LoginDao(String dbPath) {
        this.dbPath = dbPath;
    }

    //DBに接続するための共通メソッド
    private Connection getConnection() throws SQLException {

        try {
            // Loading the class registers the SQLite driver with DriverManager. A missing jar is
            // rethrown as SQLException so callers handle a single exception type.
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException e) {
            throw new SQLException("SQLite JDBCドライバが見つかりません。", e);
        }

        String url = "jdbc:sqlite:" + dbPath;
        // This returns a fresh connection that the caller must close.
        return DriverManager.getConnection(url);
    }

    /*
     * ユーザーIDとパスワードからユーザーを1件取得する。
     *
     * @param userId ユーザーID
     * @param password パスワード
     * @return 該当する場合はLoginUser、該当しない場合はnull
     * @throws SQLException DB操作で問題が起きた場合
     */
    public LoginUser findByIdAndPassword(int userId, String password) throws SQLException {
        // The placeholders bind both values, so quotes in the password cannot alter the statement.
        String sql = "SELECT id, name FROM users WHERE id = ? AND password = ?";

        try (
                Connection conn = getConnection();
                PreparedStatement pstmt = conn.prepareStatement(sql)
        ) {
            pstmt.setInt(1, userId);
            pstmt.setString(2, password);

            try (ResultSet rs = pstmt.executeQuery()) {

                // Only the first row is read, and the password column is never copied into the
                // result.
                if (rs.next()) {
                    int id = rs.getInt("id");
                    String name = rs.getString("name");

                    return new LoginUser(id, name);
                } else {
                    /* ユーザーが存在しない場合 */
                    return null;
                }
            }
        }
    }
}
