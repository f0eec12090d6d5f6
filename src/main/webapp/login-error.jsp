<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html lang="ja">
<head>
<meta charset="UTF-8">
<title>ログインエラー</title>
</head>
<body>
<h1>ログインエラー</h1>
<p>${errorMessage}</p>
</body>
</html>
