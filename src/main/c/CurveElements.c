/* Natives of nbt.survey.CurveElements: one plane element (line, arc or spiral) whose curvature
 * changes linearly along its length from 1/R0 to 1/RN. Angles in degrees, azimuth from +x toward
 * +y; Deviation +1 makes the azimuth grow along the element, -1 makes it shrink, 0 is straight.
 * Coordinates come from 5-point Gauss-Legendre integration of cos and sin of the azimuth. */
#include <jni.h>
#include <math.h>

#define RAD (M_PI / 180.0)
#define MAXTURN 0.25 /* radians turned by one integration piece */

typedef struct { double x0, y0, k0, a0, c0, c1, len; } Elem;

static const double GX[5] = {0.0, -0.5384693101056831, 0.5384693101056831,
                             -0.9061798459386640, 0.9061798459386640};
static const double GW[5] = {0.5688888888888889, 0.4786286704993665, 0.4786286704993665,
                             0.2369268850561891, 0.2369268850561891};

static void readElem(JNIEnv *env, jobject ce, Elem *e) {
    jclass c = (*env)->GetObjectClass(env, ce);
    jobject p0 = (*env)->GetObjectField(env, ce, (*env)->GetFieldID(env, c, "Pt0", "Lnbt/survey/Point;"));
    jclass pc = (*env)->GetObjectClass(env, p0);
    double dev = (*env)->GetIntField(env, ce, (*env)->GetFieldID(env, c, "Deviation", "I"));
    e->x0 = (*env)->GetDoubleField(env, p0, (*env)->GetFieldID(env, pc, "x", "D"));
    e->y0 = (*env)->GetDoubleField(env, p0, (*env)->GetFieldID(env, pc, "y", "D"));
    e->k0 = (*env)->GetDoubleField(env, ce, (*env)->GetFieldID(env, c, "StartK", "D"));
    e->a0 = (*env)->GetDoubleField(env, ce, (*env)->GetFieldID(env, c, "F0angDrs", "D")) * RAD;
    e->len = (*env)->GetDoubleField(env, ce, (*env)->GetFieldID(env, c, "len", "D"));
    e->c0 = dev / (*env)->GetDoubleField(env, ce, (*env)->GetFieldID(env, c, "R0", "D"));
    e->c1 = dev / (*env)->GetDoubleField(env, ce, (*env)->GetFieldID(env, c, "RN", "D"));
}

/* curvature (1/m, signed) and azimuth (radians) at distance s from the start */
static double curv(const Elem *e, double s) {
    return e->len != 0 ? e->c0 + (e->c1 - e->c0) * s / e->len : e->c0;
}
static double azim(const Elem *e, double s) {
    return e->a0 + s * (e->c0 + curv(e, s)) / 2;
}

/* adds the displacement from distance sa to sb to (*x, *y), in pieces that turn at most MAXTURN */
static void integ(const Elem *e, double sa, double sb, double *x, double *y) {
    double turn = fmax(fabs(curv(e, sa)), fabs(curv(e, sb))) * fabs(sb - sa);
    double q = ceil(turn / MAXTURN);
    int n = q > 1 ? (q < 1e6 ? (int) q : 1000000) : 1, i, j;
    double h = (sb - sa) / n;
    for (i = 0; i < n; i++) {
        double m = sa + (i + 0.5) * h;
        for (j = 0; j < 5; j++) {
            double a = azim(e, m + GX[j] * h / 2);
            *x += GW[j] * h / 2 * cos(a);
            *y += GW[j] * h / 2 * sin(a);
        }
    }
}

static double deg360(double rad) {
    double d = fmod(rad / RAD, 360.0);
    return d < 0 ? d + 360.0 : d;
}

static jobject newPoint(JNIEnv *env, double x, double y) {
    jclass pc = (*env)->FindClass(env, "nbt/survey/Point");
    return (*env)->NewObject(env, pc, (*env)->GetMethodID(env, pc, "<init>", "(DD)V"), x, y);
}

static void setObj(JNIEnv *env, jobject o, const char *name, const char *sig, jobject v) {
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, sig), v);
}

static void setDouble(JNIEnv *env, jobject o, const char *name, double v) {
    (*env)->SetDoubleField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "D"), v);
}

static jobject newResult(JNIEnv *env, const char *cls) {
    jclass c = (*env)->FindClass(env, cls);
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

/* Point at station dblN, then D along the line at angDegrees from the tangent there. */
JNIEXPORT jobject JNICALL Java_nbt_survey_CurveElements_GaussLegendre5XY(JNIEnv *env, jobject self,
        jdouble dblN, jdouble angDegrees, jdouble D) {
    Elem e;
    readElem(env, self, &e);
    double s = dblN - e.k0, x = e.x0, y = e.y0;
    integ(&e, 0, s, &x, &y);
    double a = azim(&e, s), b = a + angDegrees * RAD;
    jobject r = newResult(env, "nbt/survey/CurvePT");
    setObj(env, r, "PTF", "Lnbt/survey/Point;", newPoint(env, x, y));
    setObj(env, r, "PT", "Lnbt/survey/Point;", newPoint(env, x + D * cos(b), y + D * sin(b)));
    setDouble(env, r, "FangDrs", deg360(a));
    return r;
}

/* Foot of the perpendicular from Pt: the nearest of samples along the element, then Newton's
 * method on the tangential component of Pt - foot. The offset is positive at azimuth + 90. */
JNIEXPORT jobject JNICALL Java_nbt_survey_CurveElements_GaussLegendre5KD(JNIEnv *env, jobject self, jobject pt) {
    Elem e;
    readElem(env, self, &e);
    jclass pc = (*env)->GetObjectClass(env, pt);
    double px = (*env)->GetDoubleField(env, pt, (*env)->GetFieldID(env, pc, "x", "D"));
    double py = (*env)->GetDoubleField(env, pt, (*env)->GetFieldID(env, pc, "y", "D"));
    double turn = fmax(fabs(e.c0), fabs(e.c1)) * fabs(e.len) / MAXTURN * 4;
    int m = turn > 16 ? (turn < 1e6 ? (int) turn : 1000000) : 16, i;
    double x = e.x0, y = e.y0, s = 0, best = hypot(px - x, py - y), d = 0, a = e.a0;
    for (i = 1; i <= m; i++) {
        integ(&e, e.len * (i - 1) / m, e.len * i / m, &x, &y);
        if (hypot(px - x, py - y) < best) { best = hypot(px - x, py - y); s = e.len * i / m; }
    }
    for (i = 0; i < 100; i++) {
        x = e.x0; y = e.y0;
        integ(&e, 0, s, &x, &y);
        a = azim(&e, s);
        double f = (px - x) * cos(a) + (py - y) * sin(a);
        d = (py - y) * cos(a) - (px - x) * sin(a);
        double den = fmax(1 - curv(&e, s) * d, 0.1);
        s += f / den;
        if (fabs(f) < 1e-10) break;
    }
    jobject r = newResult(env, "nbt/survey/CurveKOffset");
    setObj(env, r, "PTZ", "Lnbt/survey/Point;", newPoint(env, x, y));
    setDouble(env, r, "PTK", e.k0 + s);
    setDouble(env, r, "PTOffset", d);
    setDouble(env, r, "FangDrs", deg360(a));
    return r;
}

JNIEXPORT jstring JNICALL Java_nbt_survey_CurveElements_Test(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "CurveElements: Gauss-Legendre 5-point line, arc and spiral (JNI)");
}
