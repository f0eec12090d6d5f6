/*
 * Rebuilds the users table in the SQLite file under WEB-INF/db and fills it with three fixed users
 * when run from main. The drop, create and insert statements go through one Statement in that
 * order, and any SQLException is printed rather than rethrown.
 */
package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * login_users.db を初期状態に戻すための補助クラス。
 */
public class ResetLoginDatabase {

    /**
     * DBを再作成し、初期ユーザーデータを投入する。
     */
    public static void main(String[] args) {

        // The path is relative, so it resolves against the working directory and reaches the
        // intended file only when started from the directory that contains src.
        String url = "jdbc:sqlite:src/main/webapp/WEB-INF/db/login_users.db";

        String dropSql =
                "DROP TABLE IF EXISTS users";

        String createSql =
                """
                CREATE TABLE users (
                    id INTEGER PRIMARY KEY,
                    name TEXT NOT NULL,
                    password TEXT NOT NULL
                )
                """;

        String insertSql =
                """
                INSERT INTO users (id, name, password) VALUES
                (1001, '学習ユーザー', 'pass'),
                (1002, '山田太郎', 'java'),
                (1003, '佐藤花子', 'web')
                """;

        try (
                Connection conn = DriverManager.getConnection(url);
                Statement stmt = conn.createStatement();
        ) {
            // IF EXISTS lets the first run succeed on a fresh file; under JDBC's default
            // auto-commit, a failure after the drop leaves the table missing or empty.
            stmt.executeUpdate(dropSql);
            stmt.executeUpdate(createSql);
            stmt.executeUpdate(insertSql);

            System.out.println("login_users.db を初期状態に戻しました。");

        } catch (SQLException e) {
            System.out.println("データベースのリセット中にエラーが発生しました。");
            e.printStackTrace();
        }
    }
}
