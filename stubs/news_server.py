# A stand-in for the news server: serves stubs/news/ (or a folder given) over HTTP on 127.0.0.1.
# Usage: python3 stubs/news_server.py [port (default 8765, 0 picks a free one)] [folder]
# "{base}" in a served file becomes this server's address, so the listed pages point back here.
import http.server
import os
import sys

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
folder = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "news")


class Handler(http.server.SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=folder, **kwargs)

    def do_GET(self):
        path = self.translate_path(self.path)
        if not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            body = f.read().replace(b"{base}", base.encode())
        self.send_response(200)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
base = "http://127.0.0.1:%d" % server.server_address[1]
print("news server at " + base + " serving " + folder, flush=True)
server.serve_forever()
