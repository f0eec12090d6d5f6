/*
 * Serves the answer-variant my page on GET. It reads a LoginUserAns from the existing session
 * under the key "loginUserAns", if there is a session, and uses LoginModelAns to decide whether
 * that counts as logged in. Visitors who are not logged in are redirected to login-form-ans.html.
 * Everyone else is forwarded to mypage-ans.jsp with the user as a request attribute.
 */
package controller;

import dto.LoginUserAns;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;

import model.LoginModelAns;

@WebServlet("/mypage-ans")
/*
    LoginServletにてログイン処理に成功した場合に取ってくる処理をまとめる。
 */
public class MyPageAnsServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        /*
            セッションからログインユーザー情報を取り出す。
         */
        HttpSession session = request.getSession(false);

        LoginUserAns loginUser = null;

        if (session != null) {
            // The cast expects a LoginUserAns under this key, which differs from the "loginUser"
            // key used by MyPageServlet.
            loginUser = (LoginUserAns) session.getAttribute("loginUserAns");
        }

        String dbPath = getServletContext().getRealPath("/WEB-INF/db/login_users.db");
        LoginModelAns loginModel = new LoginModelAns(dbPath);

        // This only checks for non-null, so the DB path above is not consulted here.
        boolean isLoggedIn = loginModel.isLoggedIn(loginUser);

        if (!isLoggedIn) {
            response.sendRedirect("login-form-ans.html");
            // sendRedirect does not end the method, so without this return the forward below would
            // run on a committed response.
            return;
        }

        /*
            ログインユーザー情報をmypage-ans.jspに渡す。
         */
        request.setAttribute("loginUser", loginUser);

        RequestDispatcher dispatcher = request.getRequestDispatcher("mypage-ans.jsp");
        dispatcher.forward(request, response);
    }
}
