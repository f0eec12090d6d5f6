/*
 * Runs a fixed series of checks against one shared LoginModel from main and prints an OK or NG
 * line for each, then a tally. Each check calls login or isLoggedIn, reduces the outcome to a
 * boolean and hands it with a label to printResult, which updates three static counters.
 * printSummary reads those counters, so it has to run after every check. The login expectations
 * match the rows ResetLoginDatabase inserts (id 1001, name 学習ユーザー, password pass), so that data
 * must be in place before running.
 */
package test;

import dto.LoginUser;

import model.LoginModel;

/**
 * LoginModelの単体テストを行うクラス
 *
 * loginメソッド、isLoggedInメソッドの動作を確認する
 */
public class LoginModelTest {

    /**
     * Static counters shared by all checks; printResult raises testCount and exactly one of the
     * other two, so testCount always equals successCount plus failureCount.
     */
    private static int testCount = 0;
    private static int successCount = 0;
    private static int failureCount = 0;

    /**
     * テスト実行メソッド
     */
    public static void main(String[] args) {

        LoginModel model = new LoginModel();

        System.out.println("=== LoginModel テスト開始 ===");
        System.out.println();

        // loginメソッドのテスト
        testLoginSuccess(model);
        testWrongPassword(model);
        testNotFoundUser(model);
        testInvalidId(model);
        testEmptyPassword(model);

        // isLoggedInメソッドのテスト
        testIsLoggedInTrue(model);
        testIsLoggedInFalse(model);

        // テスト結果サマリ表示
        printSummary();
    }

    /**
     * 正しいID・正しいパスワードでログイン成功するかテスト
     */
    private static void testLoginSuccess(LoginModel model) {

        // Success needs a non-null user whose id and name both match seed row 1001; the literal
        // sits on the left of equals so a null name yields false instead of throwing.
        LoginUser result = model.login("1001", "pass");

        boolean isOk = result != null
                && result.getId() == 1001
                && "学習ユーザー".equals(result.getName());

        printResult("正しいID・正しいパスワードでログイン成功する", isOk);
    }

    /**
     * 正しいID・間違ったパスワードでログイン失敗するかテスト
     */
    private static void testWrongPassword(LoginModel model) {

        LoginUser result = model.login("1001", "wrong");

        boolean isOk = result == null;

        printResult("正しいID・間違ったパスワードでログイン失敗する", isOk);
    }

    /**
     * 存在しないIDでログイン失敗するかテスト
     */
    private static void testNotFoundUser(LoginModel model) {

        // 9999 is not among the seeded ids 1001 to 1003, so null is expected.
        LoginUser result = model.login("9999", "pass");

        boolean isOk = result == null;

        printResult("存在しないIDでログイン失敗する", isOk);
    }

    /**
     * IDが数値でない場合にログイン失敗するかテスト
     */
    private static void testInvalidId(LoginModel model) {

        LoginUser result = model.login("abc", "pass");

        boolean isOk = result == null;

        printResult("IDが数値ではない場合にログイン失敗する", isOk);
    }

    /**
     * パスワードが空の場合にログイン失敗するかテスト
     */
    private static void testEmptyPassword(LoginModel model) {

        // No seeded password is empty, so an empty string must not match and null is expected.
        LoginUser result = model.login("1001", "");

        boolean isOk = result == null;

        printResult("パスワードが空文字の場合にログイン失敗する", isOk);
    }

    /**
     * isLoggedInにLoginUserを渡すとtrueになるかテスト
     */
    private static void testIsLoggedInTrue(LoginModel model) {

        // The user is built directly rather than through login, so this check does not touch the
        // database.
        LoginUser loginUser = new LoginUser(1001, "学習ユーザー");

        boolean result = model.isLoggedIn(loginUser);

        boolean isOk = result == true;

        printResult("isLoggedInにLoginUserを渡すとtrueになる", isOk);
    }

    /**
     * isLoggedInにnullを渡すとfalseになるかテスト
     */
    private static void testIsLoggedInFalse(LoginModel model) {

        boolean result = model.isLoggedIn(null);

        boolean isOk = result == false;

        printResult("isLoggedInにnullを渡すとfalseになる", isOk);
    }

    /**
     * 各テスト結果を表示する共通メソッド
     */
    private static void printResult(String testName, boolean isOk) {

        testCount++;

        if (isOk) {
            successCount++;
            System.out.println("[OK] " + testName);
        } else {
            failureCount++;
            System.out.println("[NG] " + testName);
        }
    }

    /**
     * 最後にテスト結果をまとめて表示するメソッド
     */
    private static void printSummary() {

        System.out.println();
        System.out.println("=== テスト結果サマリ ===");
        System.out.println("実行件数：" + testCount);
        System.out.println("成功件数：" + successCount);
        System.out.println("失敗件数：" + failureCount);

        if (failureCount == 0) {
            System.out.println("すべてのテストに成功しました。");
        } else {
            System.out.println("失敗したテストがあります。内容を確認してください。");
        }
    }
}
