#!/usr/bin/env python3
# Stand-in for the app's own backend server: serves what the app's Retrofit ApiService calls, with data from server.json beside it.
"""Usage: python3 stubs/server.py [port]   (default port 8360, binds 127.0.0.1 only)"""
import datetime
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "server.json"), encoding="utf-8") as f:
    DATA = json.load(f)

DRAMAS = {d["id"]: d for d in DATA["dramas"]}
USER_FIELDS = ["user_id", "avatar", "id", "is_vip", "mobile", "money",
               "nickname", "username", "bind_ali_account", "bind_ali_name"]
PAGE_SIZE = 20
TOKENS = {}   # token -> user dict from server.json
ERRORS = []   # messages posted to /api/record_error
EXPIRED = "登录已失效，请重新登录"


def userinfo(token, user):
    info = {"token": token}
    info.update({k: user[k] for k in USER_FIELDS})
    return info


def drama_list(ids):
    return [{"id": DRAMAS[i]["id"], "title": DRAMAS[i]["title"], "cover": DRAMAS[i].get("cover", "")}
            for i in ids if i in DRAMAS]


def first(params, name):
    return (params.get(name) or [""])[0].strip()


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, msg="", data=None, status=200):
        body = json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def header_token(self):
        return (self.headers.get("token") or "").strip()

    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        path = url.path
        if path == "/api/sysconfig":
            cfg = DATA["sys_config"]
            return self.reply(1, "", {"sigmob_appid": cfg["sigmob_appid"], "youmeng_appkey": cfg["youmeng_appkey"]})
        if path == "/api/category":
            return self.reply(1, "", [{"id": c["id"], "tag_name": c["tag_name"]} for c in DATA["categories"]])
        if path == "/api/dramas":
            cid = first(query, "category_id")
            for c in DATA["categories"]:
                if str(c["id"]) == cid:
                    return self.reply(1, "", {"data": drama_list(c["dramas"])})
            return self.reply(0, "分类不存在")
        if path in ("/api/history", "/api/signconfig"):
            user = TOKENS.get(self.header_token())
            if user is None:
                return self.reply(4001, EXPIRED)
            if path == "/api/history":
                try:
                    page = max(1, int(first(query, "page") or 1))
                except ValueError:
                    page = 1
                ids = user["history"][(page - 1) * PAGE_SIZE:page * PAGE_SIZE]
                return self.reply(1, "", {"data": drama_list(ids)})
            monday = datetime.date.today() - datetime.timedelta(days=datetime.date.today().weekday())
            signs = []
            for s in DATA["sign"]:
                day = monday + datetime.timedelta(days=s["week"] - 1)
                signs.append(dict(s, day=day.isoformat(), is_sign=1 if s["week"] in user["signed_weeks"] else 0))
            return self.reply(1, "", signs)
        self.reply(0, "not found", status=404)

    def do_POST(self):
        path = urlparse(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True)
        if path == "/api/login":
            mobile, password = first(form, "mobile"), first(form, "password")
            if not mobile or not password:
                return self.reply(0, "请输入手机号和密码")
            for user in DATA["users"]:
                if user["mobile"] == mobile and user["password"] == password:
                    token = secrets.token_hex(16)
                    TOKENS[token] = user
                    return self.reply(1, "登录成功", {"userinfo": userinfo(token, user)})
            return self.reply(0, "手机号或密码错误")
        if path == "/api/userinfo":
            token = first(form, "token") or self.header_token()
            user = TOKENS.get(token)
            if user is None:
                return self.reply(4001, EXPIRED)
            return self.reply(1, "", {"userinfo": userinfo(token, user)})
        if path == "/api/record_error":
            msg = first(form, "msg")
            ERRORS.append(msg)
            print("error record: " + msg, flush=True)
            return self.reply(1, "")
        self.reply(0, "not found", status=404)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8360
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stub server on http://127.0.0.1:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
