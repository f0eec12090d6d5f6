/*
 * Serves the my page on GET for users logged in through LoginServlet. It reads the LoginUser that
 * LoginServlet stored under "loginUser" in the existing session, and LoginModel.isLoggedIn decides
 * the branch. If that check fails, the visitor is redirected to login-form.html. Otherwise the
 * user is forwarded to mypage.jsp as a request attribute.
 */
package controller;

import dto.LoginUser;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;

import model.LoginModel;

@WebServlet("/mypage")
public class MyPageServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // With false no session is created, so a first-time visitor leaves loginUser null and ends
        // up redirected.
        HttpSession session = request.getSession(false);

        LoginUser loginUser = null;

        if (session != null) {
            loginUser = (LoginUser) session.getAttribute("loginUser");
        }

        /* ログイン処理担当者 */
        String dbPath = getServletContext().getRealPath("/WEB-INF/db/login_users.db");
        LoginModel loginModel = new LoginModel(dbPath);
        // This checks only that a user object is present; no database query runs here.
        boolean isLoggedIn = loginModel.isLoggedIn(loginUser);

        /* ログイン処理担当者の結果によって実行アクション変動 */
        if(!isLoggedIn) {
            /* 失敗 */
            response.sendRedirect("login-form.html");
            return;
        } else {
            /* 成功 */
            request.setAttribute("loginUser", loginUser);
            // The JSP reads the user under the request attribute name "loginUser", not from the
            // session.
            RequestDispatcher dispatcher = request.getRequestDispatcher("mypage.jsp");
            dispatcher.forward(request, response);
        }
    }
}
