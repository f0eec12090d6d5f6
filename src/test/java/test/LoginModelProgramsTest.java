/*
 * Runs the console programs LoginModelTest and LoginModelTestAns in-process and captures what they
 * print. A run passes only if no [NG] appears and exactly seven [OK] markers are printed.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/*
    コンソール用テストプログラム(LoginModelTest、LoginModelTestAns)を実行し、
    [NG]の行が出ないことを確認する。
 */
class LoginModelProgramsTest {

    private static String run(Consumer<String[]> program) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer and restored in finally, even if main throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            program.accept(new String[0]);
        } finally {
            System.setOut(original);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        System.out.print(text);
        return text;
    }

    private static void assertAllOk(String text) {
        assertFalse(text.contains("[NG]"), text);
        // Limit -1 keeps trailing empty pieces, so pieces minus one counts the markers: "[OK] a
        // [OK] b" splits into three pieces, giving two.
        assertEquals(7, text.split("\\[OK\\]", -1).length - 1, text);
    }

    @Test
    void loginModelTestPrintsOnlyOk() {
        assertAllOk(run(LoginModelTest::main));
    }

    @Test
    void loginModelTestAnsPrintsOnlyOk() {
        assertAllOk(run(LoginModelTestAns::main));
    }
}
