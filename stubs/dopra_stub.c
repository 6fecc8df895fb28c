/*
 * Stand-in for the database engine's JNI library (jniEmbedded / jniClient), implemented over SQLite,
 * so that the driver can be run and tested here. The Maven build compiles this one file into both
 * libjniEmbedded.so and libjniClient.so. Only the native methods of util/DopraServer that the Java
 * code calls are implemented, with the behaviour their callers rely on.
 *
 * Handles passed to Java are pointers to the Conn and Stmt structs below; every call checks them
 * against a registry first, so a zero, unknown or freed handle gives an error, not a crash.
 */
#include <jni.h>
#include <sqlite3.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <errno.h>
#include <limits.h>
#include <locale.h>
#include <stdio.h>

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_huawei_dopradb_util_DopraServer_DB_1Sql##name

typedef struct Val { int type, n; char *p; } Val;   /* type: SQLite storage class; p NULL: SQL NULL */

typedef struct Stmt Stmt;
typedef struct Conn { sqlite3 *db; Stmt *stmts; struct Conn *next; } Conn;
typedef struct Arr { int bound, type, rows; char **val; int *len; } Arr;   /* val[r] NULL: SQL NULL */

struct Stmt {
    Conn *conn;                           /* NULL once its connection has been closed */
    sqlite3_stmt *st;
    char *enc;                            /* encoding given at prepare; used by array binds */
    int changes, psize, batch;            /* batch: arrays bound since prepare / SetParameterSize */
    Val *rows;                            /* a query's rows, read at execute time: ncols a row */
    int nrows, ncols, cur;                /* cur: current row, -1 before the first, nrows past the end */
    Arr *arr;                             /* batch arrays, indexed by 0-based placeholder */
    int narr, *counts, ncounts;           /* counts: changed rows of each batch row that ran */
    Stmt *next, *cnext;                   /* registry list, connection's list */
};

/* The registry of live handles and the engine settings. Both libraries are built from this file
 * and may be loaded into one JVM, which then links each native method to either of them: so they
 * share one State, published by the first one loaded (JNI_OnLoad). */
typedef struct State {
    pthread_mutex_t lock;
    Conn *conns;
    Stmt *stmts;
    char *master;                         /* folder of the database files; NULL: working directory */
    int inited;
} State;
static State *g;
static locale_t c_numeric;                /* the "C" numbers, whatever locale the JVM set */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass sys, props_class;
    jobject props, key, mine, old;
    const char *text;
    char addr[24];
    State *own = calloc(1, sizeof *own);
    if (!own || (*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    pthread_mutex_init(&own->lock, NULL);
    c_numeric = newlocale(LC_NUMERIC_MASK, "C", (locale_t)0);
    /* System.getProperties().putIfAbsent("dopradb.stub.state", the address of own as a String) */
    sys = (*env)->FindClass(env, "java/lang/System");
    props = (*env)->CallStaticObjectMethod(env, sys,
                (*env)->GetStaticMethodID(env, sys, "getProperties", "()Ljava/util/Properties;"));
    props_class = (*env)->GetObjectClass(env, props);
    key = (*env)->NewStringUTF(env, "dopradb.stub.state");
    snprintf(addr, sizeof addr, "%llu", (unsigned long long)(uintptr_t)own);
    mine = (*env)->NewStringUTF(env, addr);
    old = (*env)->CallObjectMethod(env, props, (*env)->GetMethodID(env, props_class, "putIfAbsent",
                "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"), key, mine);
    if ((*env)->ExceptionCheck(env)) return JNI_ERR;
    if (old) {
        if (!(text = (*env)->GetStringUTFChars(env, old, NULL))) return JNI_ERR;
        g = (State *)(uintptr_t)strtoull(text, NULL, 10);
        (*env)->ReleaseStringUTFChars(env, old, text);
        free(own);
    } else {
        g = own;
    }
    return JNI_VERSION_1_6;
}

static Conn *find_conn(jlong h)
{
    Conn *c = g->conns;
    while (c && (jlong)(intptr_t)c != h) c = c->next;
    return c;
}

static void throw_sql(JNIEnv *env, const char *msg)
{
    jclass c = (*env)->FindClass(env, "java/sql/SQLException");
    if (c) (*env)->ThrowNew(env, c, msg);
}

/* The statement for handle h, or NULL with an SQLException thrown. */
static Stmt *use_stmt(JNIEnv *env, jlong h)
{
    Stmt *s;
    int orphan;
    pthread_mutex_lock(&g->lock);
    for (s = g->stmts; s && (jlong)(intptr_t)s != h; s = s->next);
    orphan = s && !s->conn;
    pthread_mutex_unlock(&g->lock);
    if (!s || orphan) {
        throw_sql(env, s ? "statement's connection is closed" : "invalid statement handle");
        return NULL;
    }
    return s;
}

/* As use_stmt, and the statement must hold prepared SQL. */
static Stmt *prepared(JNIEnv *env, jlong h)
{
    Stmt *s = use_stmt(env, h);
    if (s && !s->st) {
        throw_sql(env, "no SQL prepared on this statement");
        return NULL;
    }
    return s;
}

/* Engine type code of a declared type, from its leading word. */
static int type_code(const char *d)
{
    static const struct { const char *w; int code; } map[] = {
        {"INT", 102}, {"INTEGER", 102}, {"SMALLINT", 102}, {"BIGINT", 105}, {"DOUBLE", 101},
        {"FLOAT", 101}, {"REAL", 101}, {"BOOL", 103}, {"BOOLEAN", 103}, {"DATE", 104},
        {"TIMESTAMP", 104}, {"TIME", 104}, {"BINARY", 111}, {"VARBINARY", 111}, {"BLOB", 111},
        {"CHAR", 112}, {"DECIMAL", 113}, {"NUMERIC", 113}};
    size_t i, n = 0;
    while (isspace((unsigned char)*d)) d++;
    while (isalnum((unsigned char)d[n]) || d[n] == '_') n++;
    for (i = 0; i < sizeof map / sizeof map[0]; i++)
        if (strlen(map[i].w) == n && sqlite3_strnicmp(d, map[i].w, (int)n) == 0) return map[i].code;
    return 115;
}

/* Declared length: the first number of "TYPE(n)", else 0. */
static int decl_len(const char *d)
{
    const char *p = d ? strchr(d, '(') : NULL;
    return p ? atoi(p + 1) : 0;
}

static void fn_typecode(sqlite3_context *ctx, int argc, sqlite3_value **argv)
{
    const char *d = (const char *)sqlite3_value_text(argv[0]);
    sqlite3_result_int(ctx, type_code(d ? d : ""));
}

static void fn_typelen(sqlite3_context *ctx, int argc, sqlite3_value **argv)
{
    sqlite3_result_int(ctx, decl_len((const char *)sqlite3_value_text(argv[0])));
}

/* The current row's value of column col, or NULL when no row is current. */
static Val *cell(Stmt *s, int col)
{
    return s->cur >= 0 && s->cur < s->nrows ? &s->rows[s->cur * s->ncols + col] : NULL;
}

static void drop_rows(Stmt *s)
{
    int i;
    for (i = 0; i < s->nrows * s->ncols; i++) free(s->rows[i].p);
    free(s->rows);
    s->rows = NULL;
    s->nrows = 0;
    s->cur = -1;
}

/* Type code of a result column: declared type, else the storage class of the current value. */
static int col_code(Stmt *s, int col)
{
    const char *d = sqlite3_column_decltype(s->st, col);
    Val *v = cell(s, col);
    if (d && *d) return type_code(d);
    switch (v ? v->type : SQLITE_NULL) {
    case SQLITE_INTEGER: return 102;
    case SQLITE_FLOAT: return 101;
    case SQLITE_BLOB: return 111;
    default: return 115;
    }
}

/* Keyword w (case-insensitive) followed by whitespace; returns the text after the whitespace. */
static const char *kw(const char *p, const char *w)
{
    size_t n = strlen(w);
    if (sqlite3_strnicmp(p, w, (int)n) || !isspace((unsigned char)p[n])) return NULL;
    for (p += n; isspace((unsigned char)*p); p++);
    return p;
}

static int is_word(char c) { return isalnum((unsigned char)c) || c == '_'; }

/* Matches "FETCH ROWS a TO b" at p; returns the text after it. */
static const char *match_fetch(const char *p, long long *a, long long *b)
{
    char *e;
    if (!(p = kw(p, "FETCH")) || !(p = kw(p, "ROWS")) || !isdigit((unsigned char)*p)) return NULL;
    *a = strtoll(p, &e, 10);
    for (p = e; isspace((unsigned char)*p); p++);
    if (p == e || !(p = kw(p, "TO")) || !isdigit((unsigned char)*p)) return NULL;
    *b = strtoll(p, &e, 10);
    return is_word(*e) ? NULL : e;
}

/* Copy of sql with each engine clause "FETCH ROWS a TO b" turned into LIMIT / OFFSET. */
static char *rewrite_fetch(const char *sql)
{
    size_t o = 0;
    const char *p = sql, *q;
    long long a, b;
    char *out = malloc(4 * strlen(sql) + 64);  /* a 17+ char clause becomes at most 54 chars */
    if (!out) return NULL;
    while (*p) {
        if ((p == sql || !is_word(p[-1])) && (q = match_fetch(p, &a, &b))) {
            if (a < 1) a = 1;
            o += sprintf(out + o, "LIMIT %lld OFFSET %lld", b >= a ? b - a + 1 : 0, a - 1);
            p = q;
        } else {
            out[o++] = *p++;
        }
    }
    out[o] = 0;
    return out;
}

/* Bytes of a String (in encoding enc) or a byte[], as a NUL-terminated malloc'd copy; NULL with
 * an exception pending on failure. */
static char *java_bytes(JNIEnv *env, jobject v, jstring enc, int *len)
{
    jclass bc = (*env)->FindClass(env, "[B"), sc = (*env)->FindClass(env, "java/lang/String");
    jbyteArray a = NULL;
    char *buf = NULL;
    if ((*env)->IsInstanceOf(env, v, bc))
        a = (*env)->NewLocalRef(env, v);
    else if ((*env)->IsInstanceOf(env, v, sc))
        a = (*env)->CallObjectMethod(env, v,
                (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B"), enc);
    else
        throw_sql(env, "unsupported parameter value class");
    if (a && !(*env)->ExceptionCheck(env)) {
        *len = (*env)->GetArrayLength(env, a);
        if ((buf = malloc(*len + 1))) {
            (*env)->GetByteArrayRegion(env, a, 0, *len, (jbyte *)buf);
            buf[*len] = 0;
        } else {
            throw_sql(env, "out of memory");
        }
    }
    (*env)->DeleteLocalRef(env, a);
    (*env)->DeleteLocalRef(env, bc);
    (*env)->DeleteLocalRef(env, sc);
    return buf;
}

static jbyteArray byte_array(JNIEnv *env, const void *p, int n)
{
    jbyteArray a = (*env)->NewByteArray(env, n);
    if (a && n > 0) (*env)->SetByteArrayRegion(env, a, 0, n, p);
    return a;
}

/* new String(bytes, enc) */
static jstring new_string(JNIEnv *env, const void *p, int n, jstring enc)
{
    jbyteArray a = byte_array(env, p, n);
    jclass c;
    jstring r;
    if (!a) return NULL;
    c = (*env)->FindClass(env, "java/lang/String");
    r = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "([BLjava/lang/String;)V"),
                          a, enc);
    (*env)->DeleteLocalRef(env, a);
    (*env)->DeleteLocalRef(env, c);
    return r;
}

/* Calls the void setter name(sig) on obj; non-zero with an exception pending on failure. */
static int set(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    va_list ap;
    (*env)->DeleteLocalRef(env, c);
    if (!m) return -1;
    va_start(ap, sig);
    (*env)->CallVoidMethodV(env, obj, m, ap);
    va_end(ap);
    return (*env)->ExceptionCheck(env);
}

static void append(JNIEnv *env, jobject sb, const char *msg)
{
    jstring s;
    jclass c;
    jmethodID m;
    if (!sb || !(s = (*env)->NewStringUTF(env, msg))) return;
    c = (*env)->GetObjectClass(env, sb);
    m = (*env)->GetMethodID(env, c, "append", "(Ljava/lang/String;)Ljava/lang/StringBuffer;");
    if (m) (*env)->DeleteLocalRef(env, (*env)->CallObjectMethod(env, sb, m, s));
    (*env)->DeleteLocalRef(env, c);
    (*env)->DeleteLocalRef(env, s);
}

/* Binds value v (n bytes; NULL: SQL NULL) of engine type `type` to parameter k (1-based),
 * found by its name :p(k-1), else by position. */
static int bind_one(sqlite3_stmt *st, int k, int type, const char *v, int n)
{
    char name[24], *e;
    int pos;
    snprintf(name, sizeof name, ":p%d", k - 1);
    if (!(pos = sqlite3_bind_parameter_index(st, name))) pos = k;
    if (!v) return sqlite3_bind_null(st, pos);
    if (type == 111) return sqlite3_bind_blob(st, pos, v, n, SQLITE_TRANSIENT);
    errno = 0;
    if (type == 102 || type == 103 || type == 105) {
        long long i = strtoll(v, &e, 10);
        if (n > 0 && e == v + n && !errno) return sqlite3_bind_int64(st, pos, i);
    } else if (type == 101) {
        double d = strtod(v, &e);
        if (n > 0 && e == v + n && !errno) return sqlite3_bind_double(st, pos, d);
    }
    return sqlite3_bind_text(st, pos, v, n, SQLITE_TRANSIENT);
}

static void free_arr(Arr *a)
{
    int r;
    for (r = 0; r < a->rows; r++) free(a->val[r]);
    free(a->val);
    free(a->len);
    memset(a, 0, sizeof *a);
}

static void drop_arrays(Stmt *s)
{
    int i;
    for (i = 0; i < s->narr; i++) free_arr(&s->arr[i]);
    free(s->arr);
    s->arr = NULL;
    s->narr = s->batch = 0;
}

static void drop_counts(Stmt *s)
{
    free(s->counts);
    s->counts = NULL;
    s->ncounts = s->changes = 0;
}

/* Throws the connection's last error, resets the statement, returns -1. */
static int step_error(JNIEnv *env, Stmt *s)
{
    throw_sql(env, sqlite3_errmsg(s->conn->db));
    sqlite3_reset(s->st);
    drop_rows(s);
    return -1;
}

static int run(sqlite3_stmt *st)
{
    int rc;
    while ((rc = sqlite3_step(st)) == SQLITE_ROW);
    return rc;
}

static int run_batch(JNIEnv *env, Stmt *s)
{
    sqlite3 *db = s->conn->db;
    int rows = s->psize > 1 ? s->psize : 1, r, i, rc, before;
    if (!(s->counts = calloc(rows, sizeof(int)))) {
        throw_sql(env, "out of memory");
        return -1;
    }
    for (r = 0; r < rows; r++) {
        sqlite3_reset(s->st);
        sqlite3_clear_bindings(s->st);
        for (i = 0, rc = SQLITE_OK; i < s->narr && rc == SQLITE_OK; i++) {
            Arr *a = &s->arr[i];
            if (a->bound)
                rc = bind_one(s->st, i + 1, a->type, r < a->rows ? a->val[r] : NULL,
                              r < a->rows ? a->len[r] : 0);
        }
        before = sqlite3_total_changes(db);
        if (rc != SQLITE_OK || run(s->st) != SQLITE_DONE) return step_error(env, s);
        s->counts[s->ncounts] = sqlite3_total_changes(db) - before;
        s->changes += s->counts[s->ncounts++];
    }
    return 0;
}

static const char CATALOG[] =
    "CREATE TEMP VIEW systables(tableid, tablename) AS"
    " SELECT rowid, upper(name) FROM main.sqlite_master"
    " WHERE type = 'table' AND substr(name, 1, 7) <> 'sqlite_';"
    "CREATE TEMP VIEW syscolumns(tableid, columnid, columnname, datatype, length, isnotnull) AS"
    " SELECT m.rowid, p.cid + 1, upper(p.name), engine_typecode(p.type), engine_typelen(p.type),"
    " p.\"notnull\" FROM main.sqlite_master m, pragma_table_info(m.name, 'main') p"
    " WHERE m.type = 'table' AND substr(m.name, 1, 7) <> 'sqlite_';";

JNI(jint, SysInit)(JNIEnv *env, jobject self, jobject cfg)
{
    jclass c;
    jmethodID m;
    jstring p;
    const char *s = NULL;
    int rc = 1;
    if (!cfg) return 1;
    c = (*env)->GetObjectClass(env, cfg);
    m = (*env)->GetMethodID(env, c, "getAucMasterDbPath", "()Ljava/lang/String;");
    (*env)->DeleteLocalRef(env, c);
    if (!m) return 1;
    p = (*env)->CallObjectMethod(env, cfg, m);
    if ((*env)->ExceptionCheck(env) || (p && !(s = (*env)->GetStringUTFChars(env, p, NULL)))) return 1;
    pthread_mutex_lock(&g->lock);
    if (!g->inited) {
        g->inited = 1;
        g->master = s ? strdup(s) : NULL;
        rc = 0;
    }
    pthread_mutex_unlock(&g->lock);
    if (s) (*env)->ReleaseStringUTFChars(env, p, s);
    return rc;
}

JNI(jlong, Connect)(JNIEnv *env, jobject self, jstring user, jstring pwd, jstring name,
                    jobject ecode, jlong timeout)
{
    const char *nm;
    char *path;
    sqlite3 *db = NULL;
    Conn *c = NULL;
    int rc, fl = SQLITE_UTF8 | SQLITE_DETERMINISTIC | SQLITE_INNOCUOUS;
    if (!name) {
        append(env, ecode, "connect name is null");
        return 0;
    }
    if (!(nm = (*env)->GetStringUTFChars(env, name, NULL))) return 0;
    pthread_mutex_lock(&g->lock);
    path = nm[0] == '/' || !g->master ? sqlite3_mprintf("%s", nm) : sqlite3_mprintf("%s/%s", g->master, nm);
    pthread_mutex_unlock(&g->lock);
    (*env)->ReleaseStringUTFChars(env, name, nm);
    rc = path ? sqlite3_open_v2(path, &db, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE, NULL)
              : SQLITE_NOMEM;
    sqlite3_free(path);
    if (rc == SQLITE_OK) {
        sqlite3_busy_timeout(db, timeout <= 0 ? 5000 : timeout > INT_MAX / 1000 ? INT_MAX
                                                                                : (int)timeout * 1000);
        rc = sqlite3_create_function(db, "engine_typecode", 1, fl, NULL, fn_typecode, NULL, NULL);
        if (rc == SQLITE_OK)
            rc = sqlite3_create_function(db, "engine_typelen", 1, fl, NULL, fn_typelen, NULL, NULL);
        if (rc == SQLITE_OK) rc = sqlite3_exec(db, CATALOG, NULL, NULL, NULL);
    }
    if (rc != SQLITE_OK || !(c = calloc(1, sizeof *c))) {
        append(env, ecode, db && rc != SQLITE_OK ? sqlite3_errmsg(db) : "out of memory");
        sqlite3_close(db);
        return 0;
    }
    c->db = db;
    pthread_mutex_lock(&g->lock);
    c->next = g->conns;
    g->conns = c;
    pthread_mutex_unlock(&g->lock);
    return (jlong)(intptr_t)c;
}

JNI(jint, Disconnect)(JNIEnv *env, jobject self, jlong h)
{
    Conn **pp, *c;
    Stmt *s;
    sqlite3_stmt **sts = NULL;
    int n = 0, i;
    pthread_mutex_lock(&g->lock);
    for (pp = &g->conns; *pp && (jlong)(intptr_t)*pp != h; pp = &(*pp)->next);
    if ((c = *pp)) {
        /* Orphan the connection's statements and free their rows and batch arrays; their
         * sqlite3_stmt are finalized below, unlocked. The Stmt stays for DB_SqlStmtFree. */
        *pp = c->next;
        for (s = c->stmts; s; s = s->cnext) n++;
        sts = malloc((n + 1) * sizeof *sts);
        for (s = c->stmts, n = 0; s; s = s->cnext) {
            if (sts) sts[n++] = s->st;
            else sqlite3_finalize(s->st);
            s->st = NULL;
            s->conn = NULL;
            drop_rows(s);
            drop_arrays(s);
            drop_counts(s);
        }
    }
    pthread_mutex_unlock(&g->lock);
    if (!c) return 1;
    for (i = 0; i < n; i++) sqlite3_finalize(sts[i]);
    free(sts);
    if (!sqlite3_get_autocommit(c->db)) sqlite3_exec(c->db, "ROLLBACK", NULL, NULL, NULL);
    sqlite3_close(c->db);
    free(c);
    return 0;
}

static jint end_txn(JNIEnv *env, jlong h, const char *sql)
{
    Conn *c;
    pthread_mutex_lock(&g->lock);
    c = find_conn(h);
    pthread_mutex_unlock(&g->lock);
    if (!c) {
        throw_sql(env, "invalid connection handle");
        return -1;
    }
    if (!sqlite3_get_autocommit(c->db) && sqlite3_exec(c->db, sql, NULL, NULL, NULL) != SQLITE_OK) {
        throw_sql(env, sqlite3_errmsg(c->db));
        return -1;
    }
    return 0;
}

JNI(jint, Commit)(JNIEnv *env, jobject self, jlong h) { return end_txn(env, h, "COMMIT"); }

JNI(jint, Rollback)(JNIEnv *env, jobject self, jlong h) { return end_txn(env, h, "ROLLBACK"); }

JNI(jlong, StmtAlloc)(JNIEnv *env, jobject self, jlong h)
{
    Stmt *s = calloc(1, sizeof *s);
    Conn *c;
    if (!s) return 0;
    s->psize = 1;
    pthread_mutex_lock(&g->lock);
    if ((c = find_conn(h))) {
        s->conn = c;
        s->cnext = c->stmts;
        c->stmts = s;
        s->next = g->stmts;
        g->stmts = s;
    }
    pthread_mutex_unlock(&g->lock);
    if (!c) {
        free(s);
        return 0;
    }
    return (jlong)(intptr_t)s;
}

JNI(jint, StmtFree)(JNIEnv *env, jobject self, jlong h)
{
    Stmt **pp, *s;
    sqlite3_stmt *st = NULL;
    pthread_mutex_lock(&g->lock);
    for (pp = &g->stmts; *pp && (jlong)(intptr_t)*pp != h; pp = &(*pp)->next);
    if ((s = *pp)) {
        *pp = s->next;
        if (s->conn) {
            for (pp = &s->conn->stmts; *pp != s; pp = &(*pp)->cnext);
            *pp = s->cnext;
        }
        st = s->st;
    }
    pthread_mutex_unlock(&g->lock);
    if (!s) return 1;
    sqlite3_finalize(st);
    drop_arrays(s);
    drop_rows(s);
    free(s->counts);
    free(s->enc);
    free(s);
    return 0;
}

JNI(jint, StmtPrepare)(JNIEnv *env, jobject self, jlong h, jstring sql, jlong nph, jstring enc)
{
    Stmt *s = use_stmt(env, h);
    char *text, *q;
    const char *e;
    int n, rc;
    if (!s) return -1;
    if (!sql) {
        throw_sql(env, "SQL text is null");
        return -1;
    }
    if (!(text = java_bytes(env, sql, enc, &n))) return -1;
    q = rewrite_fetch(text);
    free(text);
    if (!q || !(e = (*env)->GetStringUTFChars(env, enc, NULL))) {
        free(q);
        if (!(*env)->ExceptionCheck(env)) throw_sql(env, "out of memory");
        return -1;
    }
    sqlite3_finalize(s->st);
    s->st = NULL;
    drop_rows(s);
    s->psize = 1;
    drop_arrays(s);
    drop_counts(s);
    free(s->enc);
    s->enc = strdup(e);
    (*env)->ReleaseStringUTFChars(env, enc, e);
    rc = sqlite3_prepare_v2(s->conn->db, q, -1, &s->st, NULL);
    free(q);
    if (rc != SQLITE_OK) {
        throw_sql(env, sqlite3_errmsg(s->conn->db));
        return -1;
    }
    return 0;
}

JNI(jint, StmtBind)(JNIEnv *env, jobject self, jlong h, jint idx, jobject value, jlong type,
                    jint size, jstring enc)
{
    Stmt *s = prepared(env, h);
    char *v = NULL;
    int n = 0, rc;
    if (!s || (value && !(v = java_bytes(env, value, enc, &n)))) return -1;
    sqlite3_reset(s->st);                 /* binding needs a statement that is not running */
    rc = bind_one(s->st, idx, (int)type, v, n);
    free(v);
    if (rc != SQLITE_OK) {
        throw_sql(env, sqlite3_errmsg(s->conn->db));
        return -1;
    }
    return 0;
}

JNI(jint, SetParameterSize)(JNIEnv *env, jobject self, jlong h, jint n)
{
    Stmt *s = use_stmt(env, h);
    if (!s) return -1;
    drop_arrays(s);
    s->psize = n;
    return 0;
}

/* Copies one batch column (placeholder idx, 0-based) now; sizes and maxSize are not needed. */
JNI(jint, StmtArrayBind)(JNIEnv *env, jobject self, jlong h, jint idx, jobjectArray values,
                         jint type, jintArray sizes, jintArray isnull, jint maxsize)
{
    Stmt *s = prepared(env, h);
    jint *nulls = NULL;
    jstring enc;
    Arr *a;
    int r, rows, nn = 0, rc = 0;
    if (!s) return -1;
    if (idx < 0 || !values) {
        throw_sql(env, "invalid array bind");
        return -1;
    }
    if (idx >= s->narr) {
        if (!(a = realloc(s->arr, (idx + 1) * sizeof *a))) {
            throw_sql(env, "out of memory");
            return -1;
        }
        memset(a + s->narr, 0, (idx + 1 - s->narr) * sizeof *a);
        s->arr = a;
        s->narr = idx + 1;
    }
    a = &s->arr[idx];
    free_arr(a);
    rows = (*env)->GetArrayLength(env, values);
    a->val = calloc(rows + 1, sizeof *a->val);
    a->len = calloc(rows + 1, sizeof *a->len);
    if (!a->val || !a->len || !(enc = (*env)->NewStringUTF(env, s->enc))) {
        free_arr(a);
        if (!(*env)->ExceptionCheck(env)) throw_sql(env, "out of memory");
        return -1;
    }
    a->rows = rows;
    if (isnull) {
        nn = (*env)->GetArrayLength(env, isnull);
        nulls = (*env)->GetIntArrayElements(env, isnull, NULL);
    }
    for (r = 0; r < rows && !rc; r++) {
        jobject v = (*env)->GetObjectArrayElement(env, values, r);
        if (v && !(nulls && r < nn && nulls[r]) && !(a->val[r] = java_bytes(env, v, enc, &a->len[r])))
            rc = -1;
        (*env)->DeleteLocalRef(env, v);
    }
    if (nulls) (*env)->ReleaseIntArrayElements(env, isnull, nulls, JNI_ABORT);
    (*env)->DeleteLocalRef(env, enc);
    if (rc) {
        free_arr(a);
        return -1;
    }
    a->bound = 1;
    a->type = type;
    s->batch = 1;
    return 0;
}

/* Puts in *src and *n the engine's form "yyyy-MM-dd HH:mm:ss.SSS" of column i's value, read by
 * SQLite's own date functions; leaves them as they are when the value is no date. */
static void as_date(Stmt *s, sqlite3_stmt **fmt, int i, const void **src, int *n)
{
    if (!*fmt && sqlite3_prepare_v2(s->conn->db, "SELECT strftime('%Y-%m-%d %H:%M:%f', ?1)", -1, fmt,
                                    NULL) != SQLITE_OK)
        return;
    sqlite3_reset(*fmt);
    sqlite3_bind_value(*fmt, 1, sqlite3_column_value(s->st, i));
    if (sqlite3_step(*fmt) == SQLITE_ROW && sqlite3_column_type(*fmt, 0) != SQLITE_NULL) {
        *src = sqlite3_column_text(*fmt, 0);
        *n = sqlite3_column_bytes(*fmt, 0);
    }
}

/* The text of d in buf (32 bytes) with the fewest of 15, 16 or 17 significant digits that read
 * back as d; a whole number keeps SQLite's ".0". Returns its length. */
static int real_text(double d, char *buf)
{
    locale_t old = uselocale(c_numeric);
    int p = 15;
    do snprintf(buf, 32, "%.*g", p, d); while (p++ < 17 && strtod(buf, NULL) != d);
    uselocale(old);
    if (strspn(buf, "-0123456789") == strlen(buf)) strcat(buf, ".0");
    return (int)strlen(buf);
}

/* Reads all rows of a query into s->rows, then resets the statement so that it holds no lock
 * while the caller reads them. Returns 1 (a query). */
static int read_rows(JNIEnv *env, Stmt *s)
{
    int rc, i, cap = 0;
    sqlite3_stmt *fmt = NULL;
    char num[32];
    s->ncols = sqlite3_column_count(s->st);
    while ((rc = sqlite3_step(s->st)) == SQLITE_ROW) {
        Val *row;
        if (s->nrows == cap) {
            Val *r = realloc(s->rows, (cap = cap ? 2 * cap : 16) * s->ncols * sizeof *r);
            if (!r) break;
            s->rows = r;
        }
        row = s->rows + s->nrows++ * s->ncols;
        memset(row, 0, s->ncols * sizeof *row);
        for (i = 0; i < s->ncols; i++) {
            const void *src;
            const char *d = sqlite3_column_decltype(s->st, i);
            if ((row[i].type = sqlite3_column_type(s->st, i)) == SQLITE_NULL) continue;
            src = row[i].type == SQLITE_BLOB ? sqlite3_column_blob(s->st, i)
                                             : (const void *)sqlite3_column_text(s->st, i);
            row[i].n = sqlite3_column_bytes(s->st, i);
            if (row[i].type == SQLITE_FLOAT) {
                row[i].n = real_text(sqlite3_column_double(s->st, i), num);
                src = num;
            }
            if (row[i].type != SQLITE_BLOB && d && type_code(d) == 104)
                as_date(s, &fmt, i, &src, &row[i].n);
            if (!(row[i].p = malloc(row[i].n + 1))) break;
            if (row[i].n) memcpy(row[i].p, src, row[i].n);
        }
        if (i < s->ncols) break;
    }
    sqlite3_finalize(fmt);
    if (rc == SQLITE_ROW) {
        throw_sql(env, "out of memory");
        sqlite3_reset(s->st);
        drop_rows(s);
        return -1;
    }
    if (rc != SQLITE_DONE) return step_error(env, s);
    sqlite3_reset(s->st);
    return 1;
}

JNI(jint, StmtExecute)(JNIEnv *env, jobject self, jlong h, jint mode)
{
    Stmt *s = prepared(env, h);
    sqlite3 *db;
    int before;
    if (!s) return -1;
    db = s->conn->db;
    drop_counts(s);
    drop_rows(s);
    if (s->batch || s->psize > 1) return run_batch(env, s);
    sqlite3_reset(s->st);
    if (sqlite3_column_count(s->st) > 0) return read_rows(env, s);
    before = sqlite3_total_changes(db);
    if (run(s->st) != SQLITE_DONE) return step_error(env, s);
    s->changes = sqlite3_total_changes(db) - before;
    return 0;
}

JNI(jint, RecFetch)(JNIEnv *env, jobject self, jlong h)
{
    Stmt *s = use_stmt(env, h);
    if (!s) return -1;
    if (s->cur < s->nrows) s->cur++;
    return s->cur < s->nrows ? 0 : 1;
}

JNI(jint, GetRowsAffected)(JNIEnv *env, jobject self, jlong h)
{
    Stmt *s = use_stmt(env, h);
    return s ? s->changes : -1;
}

JNI(jintArray, GetRowsAffected2)(JNIEnv *env, jobject self, jlong h)
{
    Stmt *s = use_stmt(env, h);
    jintArray a;
    if (!s || !(a = (*env)->NewIntArray(env, s->ncounts))) return NULL;
    if (s->ncounts) (*env)->SetIntArrayRegion(env, a, 0, s->ncounts, s->counts);
    return a;
}

JNI(jint, ColumnCountGet)(JNIEnv *env, jobject self, jlong h)
{
    Stmt *s = use_stmt(env, h);
    return !s ? -1 : s->st ? sqlite3_column_count(s->st) : 0;
}

static int col_ok(Stmt *s, jint col)
{
    return s->st && col >= 0 && col < sqlite3_column_count(s->st);
}

JNI(jint, ColumnDatatypeGet)(JNIEnv *env, jobject self, jlong h, jint col)
{
    Stmt *s = use_stmt(env, h);
    if (!s) return -1;
    if (!col_ok(s, col)) {
        throw_sql(env, "column index out of range");
        return -1;
    }
    return col_code(s, col);
}

JNI(jint, ColumnValGet)(JNIEnv *env, jobject self, jlong h, jint col, jobject out, jboolean compat,
                        jstring enc)
{
    Stmt *s = use_stmt(env, h);
    const char *name;
    Val *v;
    int n = 0, code, len;
    jobject jname, data = NULL;
    if (!s) return -1;
    if (!out || !col_ok(s, col)) return 1;
    code = col_code(s, col);
    if ((v = cell(s, col)) && v->p) {
        n = v->n;
        data = v->type == SQLITE_BLOB || code == 111 ? byte_array(env, v->p, n) : new_string(env, v->p, n, enc);
        if (!data) return -1;
    }
    if (!(name = sqlite3_column_name(s->st, col))) name = "";
    if (!(jname = new_string(env, name, (int)strlen(name), enc))) return -1;
    len = decl_len(sqlite3_column_decltype(s->st, col));
    if (set(env, out, "setFieldName", "(Ljava/lang/String;)V", jname)
        || set(env, out, "setDatatype", "(I)V", code)
        || set(env, out, "setLength", "(I)V", len > 0 ? len : n)
        || set(env, out, "setValueSize", "(I)V", n)
        || set(env, out, "setValueData", "(Ljava/lang/Object;)V", data))
        return -1;
    return 0;
}

JNI(jbyteArray, ColumnValGet2)(JNIEnv *env, jobject self, jlong h, jint col, jstring enc)
{
    Stmt *s = use_stmt(env, h);
    Val *v;
    if (!s) return NULL;
    if (!col_ok(s, col)) {
        throw_sql(env, "column index out of range");
        return NULL;
    }
    return (v = cell(s, col)) && v->p ? byte_array(env, v->p, v->n) : NULL;
}
