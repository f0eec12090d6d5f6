/*
 * Does the same job as the other DAO, returning LoginUserAns instead. It takes the SQLite file
 * path at construction and opens a connection per lookup. It binds id and password into a single
 * SELECT and maps a matching row's id and name into the DTO. When nothing matches it returns null.
 */
package dao;

import dto.LoginUserAns;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LoginDaoAns {

    private String dbPath;

    public LoginDaoAns() {
        // This path is relative to the working directory of the running process.
        this("src/main/webapp/WEB-INF/db/login_users.db");
    }

    public LoginDaoAns(String dbPath) {
        this.dbPath = dbPath;
    }

    private Connection getConnection() throws SQLException {

        try {
            // If the driver class is absent, the failure becomes an SQLException carrying the
            // cause.
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException e) {
            throw new SQLException("SQLite JDBCドライバが見つかりません。", e);
        }

        String url = "jdbc:sqlite:" + dbPath;
        return DriverManager.getConnection(url);
    }

    /*
        ログイン許可となるIDとパスワードのペアがlogin_users.dbのusersテーブルに存在するか検索する。
        該当するレコードが存在すれば、LoginUserAnsにログイン情報を渡す。
     */
    public LoginUserAns findByIdAndPassword(int userId, String password) throws SQLException {

        String sql = "SELECT id, name FROM users WHERE id = ? AND password = ?";

        try (
                Connection conn = getConnection();
                PreparedStatement pstmt = conn.prepareStatement(sql)
        ) {
            // The ID is bound as an integer, so parsing from text must already have happened in
            // the caller.
            pstmt.setInt(1, userId);
            pstmt.setString(2, password);

            try (ResultSet rs = pstmt.executeQuery()) {
                // An empty result skips to the else branch and returns null, not an empty object.
                if (rs.next()) {
                    int id = rs.getInt("id");
                    String name = rs.getString("name");
                    return new LoginUserAns(id, name);
                } else {
                    return null;
                }
            }
        }
    }
}
