// Stand-in for the app's REST API and Socket.IO server: one port serves both, answering from seed.json.
//
// Start: PORT=8080 node stubs/server/server.js (PORT=0 takes a free port); prints "listening on <port>".
// JSON in and out. Token: "Authorization: Bearer <token>" from a login route ("token" column below);
// without a known token those routes answer 403. Elsewhere a known token only personalises the answer.
// Dates (served and read): ISO-8601 UTC yyyy-MM-dd'T'HH:mm:ss.SSS'Z', e.g. 2026-12-12T10:00:00.000Z.
// Lists: query page (1-based, default 1) and limit (default 20); answer {"data":[...],"meta":PageMeta}.
// Errors: {"message":...} with 400 (bad body, ended stream), 403 (token), 404 (unknown id or route).
//
// verb  path                          query                     body                                answer                                   token
// GET   /auth/sign-in-options         -                         -                                   ["FACEBOOK","GUEST"]                     no
// POST  /auth/guest                   -                         {"token":<device id>}               UserResponse (same device, same user)    no
// POST  /auth/facebook                -                         {"token":<fb token>,"country":str}  UserResponse (same fb token, same user)  no
// GET   /live-streams                 page, limit               -                                   LiveStreamListResponse (not ended)       no
// GET   /live-streams/{id}            -                         -                                   LiveStreamDetailResponse; 400 if ended   no (pollResult once the user voted)
// POST  /polls/answer                 -                         {"pollId":int,"answerId":int}       PollResultResponse; emits pollResult     yes
// POST  /comments                     -                         {"userId","liveStreamId","comment"} CommentResponse; emits comments (chat)   yes
// GET   /posts                        page, limit, popular=true -                                   PostListResponse (popular: most liked)   no (liked for the user)
// GET   /posts/{id}                   -                         -                                   PostDetailResponse                       no (liked for the user)
// GET   /posts/{id}/comments          page, limit               -                                   CommentListResponse (oldest first)       no
// POST  /posts/comments               -                         {"postId":int,"content":str}        CommentResponse                          yes
// POST  /posts/like                   -                         {"userId":int,"postId":int}         PostResponse (like toggles)              yes
// POST  /posts/share                  -                         {"userId":int,"postId":int}         PostResponse (sharesCount + 1)           yes
// GET   /notifications                page, limit               -                                   NotificationListResponse (newest first)  yes
// GET   /schedules                    startTime, limit, offset  -                                   ScheduleListResponse: startedAt >= startTime, offset = 1-based page   no
// The streamer's side (the app never calls these):
// POST  /admin/live-streams/{id}/poll -                         none, or {"question":str,"answers":[str]}  PollResponse; emits poll    no
// POST  /admin/live-streams/{id}/pin  -                         {"comment":str}                     CommentResponse; emits comments (pinned) no
// POST  /admin/live-streams/{id}/end  -                         -                                   LiveStreamResponse; emits liveEnded      no
// POST  /admin/notifications         -                         NotificationResponse fields (no id)  NotificationResponse (dated now)         no
// POST  /admin/posts                  -                         {"content":str}                     PostResponse (published now)             no
// GET   /images/<name>.png, /streams/<name>.m3u8: a 1x1 PNG and an empty live HLS playlist (seed URLs point here).
//
// Socket.IO (same port, default path /socket.io/; a token may be sent in any form and is not checked):
// client -> joinRoom {"room"}: joins; the room gets join {"displayViews": clients in the room} (again when one leaves).
// server -> comments {"comment":str,"user":{"id","firstName","lastName","profile"}} (chat, from POST /comments)
//           comments {"comment":{"comment":str,"streamer":{"name","streamerProfile"}}} (pinned, from the pin route)
//           poll PollResponse, pollResult PollResultResponse, liveEnded {"id","room"}: to the stream's room.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const start = Date.now();
const iso = (ms) => new Date(ms).toISOString();
// Newest first by an ISO date; what was added in the same millisecond goes by the higher id.
const newestFirst = (key) => (a, b) => b[key].localeCompare(a[key]) || b.id - a.id;
const UNIT = { m: 60e3, h: 3600e3, d: 86400e3 };
// Seed dates are written relative to the start ("{now-12m}"); "{base}" becomes http://<Host of the request>/ on output.
const db = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8')
  .replace(/\{now([+-]\d+)([mhd])\}/g, (_, n, unit) => iso(start + Number(n) * UNIT[unit])));
const users = []; // created by the login routes; tokens live as long as the process
const PNG = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC', 'base64');
const PLAYLIST = '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n';
const DATE = /^\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d{3}Z$/;

class HttpError extends Error {
  constructor(status, message) { super(message); this.status = status; }
}
const fail = (status, message) => { throw new HttpError(status, message); };
const nextId = (list) => list.reduce((max, item) => Math.max(max, item.id), 0) + 1;
const find = (list, id, what) => list.find((item) => item.id === Number(id)) || fail(404, `${what} ${id} not found`);
// Keys starting with "_" are the server's own bookkeeping and never leave it.
const plain = (obj, host) => JSON.parse(JSON.stringify(obj, (k, v) => (k.startsWith('_') ? undefined : v))
  .replace(/\{base\}/g, `http://${host}/`));
const bearer = (value) => (/^Bearer (.+)$/.exec(value || '') || [])[1];
const userOf = (token) => (token && users.find((u) => u.token === token)) || null;

function page(list, q) {
  const limit = Math.max(1, Number(q.get('limit')) || 20);
  const current = Math.max(1, Number(q.get('page')) || 1);
  const lastPage = Math.max(1, Math.ceil(list.length / limit));
  return {
    data: list.slice((current - 1) * limit, current * limit),
    meta: { total: list.length, previousPage: current > 1 ? current - 1 : null, lastPage,
      nextPage: current < lastPage ? current + 1 : null, currentPage: current },
  };
}

// One user per device id (guest) or per Facebook token; the Facebook token is accepted as it comes,
// since this stand-in cannot ask Facebook to verify it.
function login(key, fields) {
  let user = key && users.find((u) => u._key === key);
  if (!user) {
    const id = nextId(users);
    user = { id, email: null, phone: null, country: null, profile: '{base}images/avatar.png', ...fields(id),
      token: crypto.randomBytes(16).toString('hex'), _key: key };
    users.push(user);
  }
  return user;
}

const viewers = (room) => (room && io.sockets.adapter.rooms.get(room)?.size) || 0;
const pollOf = (s) => (s.poll && s.poll._active ? s.poll : null);
const liveOut = (s) => ({ ...s, displayViews: viewers(s.room), poll: pollOf(s) });
const postOut = (p, user) => ({ ...p, liked: !!user && p._likedBy.includes(user.id) });
const openLive = (id) => {
  const s = find(db.lives, id, 'live stream');
  return s.status === 'ended' ? fail(400, `live stream ${s.id} has ended`) : s;
};
function pollResult(s) {
  const votes = Object.values(s.poll._votes || {});
  return { room: s.room, totalPolls: votes.length,
    answers: s.poll.answers.map((a) => ({ ...a, polls: votes.filter((v) => v === a.id).length })) };
}
const emit = (c, s, event, payload) => io.to(s.room).emit(event, plain(payload, c.host));

const routes = [
  ['GET', /^\/auth\/sign-in-options$/, false, () => db.signInOptions],
  ['POST', /^\/auth\/guest$/, false, (c) => login(c.body.token && `guest:${c.body.token}`,
    (id) => ({ firstName: 'Guest', lastName: String(id) }))],
  ['POST', /^\/auth\/facebook$/, false, (c) => login(`facebook:${c.body.token || fail(400, 'token is required')}`,
    (id) => ({ firstName: 'Facebook', lastName: `User ${id}`, country: c.body.country || null }))],
  ['GET', /^\/live-streams$/, false, (c) => {
    const list = page(db.lives.filter((s) => s.status !== 'ended'), c.q);
    return { ...list, data: list.data.map(liveOut) };
  }],
  ['GET', /^\/live-streams\/(\d+)$/, false, (c) => {
    const s = openLive(c.params[0]);
    s.views += 1;
    const voted = c.user && pollOf(s) && s.poll._votes && s.poll._votes[c.user.id] !== undefined;
    return { streaming: liveOut(s), pollResult: voted ? pollResult(s) : null };
  }],
  ['POST', /^\/polls\/answer$/, true, (c) => {
    const s = db.lives.find((l) => l.poll && l.poll.id === Number(c.body.pollId)) || fail(404, `poll ${c.body.pollId} not found`);
    find(s.poll.answers, c.body.answerId, 'answer');
    s.poll._votes = { ...s.poll._votes, [c.user.id]: Number(c.body.answerId) };
    const result = pollResult(s);
    emit(c, s, 'pollResult', result);
    return result;
  }],
  ['POST', /^\/comments$/, true, (c) => {
    const s = openLive(c.body.liveStreamId);
    const text = String(c.body.comment || '').trim() || fail(400, 'comment is required');
    s.commentCount = (s.commentCount || 0) + 1;
    const { id, firstName, lastName, profile } = c.user;
    emit(c, s, 'comments', { comment: text, user: { id, firstName, lastName, profile } });
    return { id: s.commentCount, comment: text, profile, name: `${firstName} ${lastName}`, streamer: null };
  }],
  ['GET', /^\/posts$/, false, (c) => {
    const list = c.q.get('popular') === 'true'
      ? [...db.posts].sort((a, b) => b.likesCount - a.likesCount)
      : [...db.posts].sort(newestFirst('publishDate'));
    const result = page(list, c.q);
    return { ...result, data: result.data.map((p) => postOut(p, c.user)) };
  }],
  ['GET', /^\/posts\/(\d+)$/, false, (c) => {
    const p = find(db.posts, c.params[0], 'post');
    p.views += 1;
    const fire = { url: p.video };
    const video = p.video
      ? { request: { files: { hls: { cdns: { akfire_interconnect_quic: fire, fastly_skyfire: fire } } } }, video: { height: 720, width: 1280 } }
      : null;
    return { data: postOut(p, c.user), video };
  }],
  ['GET', /^\/posts\/(\d+)\/comments$/, false, (c) => page(find(db.posts, c.params[0], 'post')._comments, c.q)],
  ['POST', /^\/posts\/comments$/, true, (c) => {
    const p = find(db.posts, c.body.postId, 'post');
    const text = String(c.body.content || '').trim() || fail(400, 'content is required');
    const comment = { id: nextId(db.posts.flatMap((x) => x._comments)), comment: text, profile: c.user.profile,
      name: `${c.user.firstName} ${c.user.lastName}`, streamer: null };
    p._comments.push(comment);
    p.commentsCount += 1;
    return comment;
  }],
  ['POST', /^\/posts\/like$/, true, (c) => {
    const p = find(db.posts, c.body.postId, 'post');
    const liked = p._likedBy.includes(c.user.id);
    p._likedBy = liked ? p._likedBy.filter((id) => id !== c.user.id) : [...p._likedBy, c.user.id];
    p.likesCount += liked ? -1 : 1;
    return postOut(p, c.user);
  }],
  ['POST', /^\/posts\/share$/, true, (c) => {
    const p = find(db.posts, c.body.postId, 'post');
    p.sharesCount += 1;
    return postOut(p, c.user);
  }],
  ['GET', /^\/notifications$/, true, (c) => {
    const list = page([...db.notifications].sort(newestFirst('createdDate')), c.q);
    const status = (n) => (n.streamingId ? (db.lives.find((s) => s.id === n.streamingId) || {}).status || null : null);
    return { ...list, data: list.data.map((n) => ({ ...n, streamingStatus: status(n) })) };
  }],
  ['GET', /^\/schedules$/, false, (c) => {
    const from = c.q.get('startTime');
    if (from && !DATE.test(from)) fail(400, "startTime must be yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    const list = db.schedules.filter((m) => !from || m.startedAt >= from).sort((a, b) => a.startedAt.localeCompare(b.startedAt));
    const q = new URLSearchParams({ page: c.q.get('offset') || '1', limit: c.q.get('limit') || '20' });
    return { data: page(list, q).data };
  }],
  ['POST', /^\/admin\/live-streams\/(\d+)\/poll$/, false, (c) => {
    const s = openLive(c.params[0]);
    if (c.body.question) {
      const now = iso(Date.now());
      s.poll = { id: nextId(db.lives.map((l) => l.poll || { id: 0 })), question: String(c.body.question), createdDate: now,
        updatedDate: now, answers: (c.body.answers || []).map((answer, i) => ({ id: i + 1, answer: String(answer), createdDate: now, updatedDate: now })) };
    }
    if (!s.poll) fail(400, `live stream ${s.id} has no poll: send {"question","answers"}`);
    s.poll._active = true;
    emit(c, s, 'poll', s.poll);
    return s.poll;
  }],
  ['POST', /^\/admin\/live-streams\/(\d+)\/pin$/, false, (c) => {
    const s = openLive(c.params[0]);
    const text = String(c.body.comment || '').trim() || fail(400, 'comment is required');
    s.pinComment = { id: (s.pinComment ? s.pinComment.id : 0) + 1, comment: text, profile: s.streamer.profile,
      name: s.streamer.name, streamer: s.streamer };
    emit(c, s, 'comments', { comment: { comment: text, streamer: { name: s.streamer.name, streamerProfile: s.streamer.profile } } });
    return s.pinComment;
  }],
  ['POST', /^\/admin\/notifications$/, false, (c) => {
    const n = { newFeedId: null, streamingId: null, image: null, isWebOnly: false, ...c.body,
      id: nextId(db.notifications), createdDate: iso(Date.now()) };
    db.notifications.push(n);
    return n;
  }],
  ['POST', /^\/admin\/live-streams\/(\d+)\/end$/, false, (c) => {
    const s = openLive(c.params[0]);
    s.status = 'ended';
    emit(c, s, 'liveEnded', { id: s.id, room: s.room });
    return liveOut(s);
  }],
  ['POST', /^\/admin\/posts$/, false, (c) => {
    const text = String(c.body.content || '').trim() || fail(400, 'content is required');
    const now = iso(Date.now());
    const p = { id: nextId(db.posts), content: text, image: null, video: null, likesCount: 0, sharesCount: 0,
      commentsCount: 0, views: 0, createdDate: now, publishDate: now, createdBy: db.posts[0].createdBy, _likedBy: [], _comments: [] };
    db.posts.push(p);
    return postOut(p, null);
  }],
];

function send(res, status, body, type = 'application/json; charset=utf-8') {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (chunk) => chunks.push(chunk));
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost');
    const host = req.headers.host || `127.0.0.1:${server.address().port}`;
    if (req.method === 'GET' && /^\/images\/[\w.-]+\.png$/.test(url.pathname)) return send(res, 200, PNG, 'image/png');
    if (req.method === 'GET' && /^\/streams\/[\w.-]+\.m3u8$/.test(url.pathname)) {
      return send(res, 200, PLAYLIST, 'application/vnd.apple.mpegurl');
    }
    try {
      let params = null;
      const route = routes.find(([method, re]) => method === req.method && (params = re.exec(url.pathname)))
        || fail(404, `no route ${req.method} ${url.pathname}`);
      const text = Buffer.concat(chunks).toString('utf8');
      let body = {};
      try { body = text ? JSON.parse(text) : {}; } catch (e) { fail(400, 'body is not JSON'); }
      const user = userOf(bearer(req.headers.authorization));
      if (route[2] && !user) fail(403, 'a login token is needed');
      const c = { q: url.searchParams, params: params.slice(1), body: body || {}, user, host };
      send(res, 200, JSON.stringify(plain(route[3](c), host)));
    } catch (e) {
      if (!(e instanceof HttpError)) console.error(e);
      send(res, e.status || 500, JSON.stringify({ message: e.message }));
    }
  });
});

const io = new Server(server);
io.on('connection', (socket) => {
  socket.on('joinRoom', (msg) => {
    const room = typeof msg === 'string' ? msg : msg && msg.room;
    if (!room) return;
    socket.join(String(room));
    io.to(String(room)).emit('join', { displayViews: viewers(String(room)) });
  });
  socket.on('disconnecting', () => {
    for (const room of socket.rooms) {
      if (room !== socket.id) socket.to(room).emit('join', { displayViews: viewers(room) - 1 });
    }
  });
});

server.listen(Number(process.env.PORT || 8080), () => console.log(`listening on ${server.address().port}`));
