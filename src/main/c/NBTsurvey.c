/* Natives of nbt.survey.NBTLibs: angle conversions, plane geometry of points and lines, and the
 * device's id and Wi-Fi MAC read through Android's TelephonyManager and WifiManager. */
#include <jni.h>
#include <math.h>

static double getD(JNIEnv *env, jobject p, const char *name) {
    return (*env)->GetDoubleField(env, p, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, p), name, "D"));
}

static jobject newPoint(JNIEnv *env, jobject like, double x, double y) {
    jclass pc = (*env)->GetObjectClass(env, like);
    return (*env)->NewObject(env, pc, (*env)->GetMethodID(env, pc, "<init>", "(DD)V"), x, y);
}

JNIEXPORT jstring JNICALL Java_nbt_survey_NBTLibs_About(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "NBTsurvey: survey geometry library (JNI)");
}

JNIEXPORT jstring JNICALL Java_nbt_survey_NBTLibs_getStringFromJNI(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "Hello from NBTsurvey JNI");
}

JNIEXPORT jdouble JNICALL Java_nbt_survey_NBTLibs_Dtor(JNIEnv *env, jclass cls, jdouble a) {
    return a * M_PI / 180.0;
}

JNIEXPORT jdouble JNICALL Java_nbt_survey_NBTLibs_rtoD(JNIEnv *env, jclass cls, jdouble a) {
    return a * 180.0 / M_PI;
}

/* foot of the perpendicular from F0 on the line F1F2 */
JNIEXPORT jobject JNICALL Java_nbt_survey_NBTLibs_GetPTbyP2Lpedal(JNIEnv *env, jclass cls,
        jobject F0, jobject F1, jobject F2) {
    double x1 = getD(env, F1, "x"), y1 = getD(env, F1, "y");
    double dx = getD(env, F2, "x") - x1, dy = getD(env, F2, "y") - y1;
    double t = ((getD(env, F0, "x") - x1) * dx + (getD(env, F0, "y") - y1) * dy) / (dx * dx + dy * dy);
    return newPoint(env, F0, x1 + t * dx, y1 + t * dy);
}

/* distance from F0 to the line F1F2 */
JNIEXPORT jdouble JNICALL Java_nbt_survey_NBTLibs_GetDistbyP2L(JNIEnv *env, jclass cls,
        jobject F0, jobject F1, jobject F2) {
    double x1 = getD(env, F1, "x"), y1 = getD(env, F1, "y");
    double dx = getD(env, F2, "x") - x1, dy = getD(env, F2, "y") - y1;
    return fabs((getD(env, F0, "x") - x1) * dy - (getD(env, F0, "y") - y1) * dx) / hypot(dx, dy);
}

/* where the line A0A1 crosses the line B0B1 */
JNIEXPORT jobject JNICALL Java_nbt_survey_NBTLibs_GetPTbyL2L(JNIEnv *env, jclass cls,
        jobject A0, jobject A1, jobject B0, jobject B1) {
    double ax = getD(env, A0, "x"), ay = getD(env, A0, "y");
    double adx = getD(env, A1, "x") - ax, ady = getD(env, A1, "y") - ay;
    double bx = getD(env, B0, "x"), by = getD(env, B0, "y");
    double bdx = getD(env, B1, "x") - bx, bdy = getD(env, B1, "y") - by;
    double t = ((bx - ax) * bdy - (by - ay) * bdx) / (adx * bdy - ady * bdx);
    return newPoint(env, A0, ax + t * adx, ay + t * ady);
}

/* area of a triangle from its three sides (Heron) */
JNIEXPORT jdouble JNICALL Java_nbt_survey_NBTLibs_GetArea4SJX(JNIEnv *env, jclass cls,
        jdouble c, jdouble a, jdouble b) {
    double s = (a + b + c) / 2;
    return sqrt(s * (s - a) * (s - b) * (s - c));
}

/* the system service 'name' of the Java side's context (NBTLibs.mConText) */
static jobject service(JNIEnv *env, jobject self, const char *name) {
    jobject ctx = (*env)->GetObjectField(env, self,
        (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mConText", "Landroid/app/Application;"));
    if (ctx == NULL) { /* no context yet: a NullPointerException, as getIMEI2 throws */
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "mConText is null");
        return NULL;
    }
    jmethodID get = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ctx), "getSystemService",
        "(Ljava/lang/String;)Ljava/lang/Object;");
    return (*env)->CallObjectMethod(env, ctx, get, (*env)->NewStringUTF(env, name));
}

/* the device id from TelephonyManager, "" when it has none (as getIMEI2) */
static jstring imei(JNIEnv *env, jobject self) {
    jobject tm = service(env, self, "phone");
    if ((*env)->ExceptionCheck(env)) return NULL;
    jstring id = (*env)->CallObjectMethod(env, tm,
        (*env)->GetMethodID(env, (*env)->GetObjectClass(env, tm), "getDeviceId", "()Ljava/lang/String;"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    return id != NULL ? id : (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_nbt_survey_NBTLibs_getIMEI(JNIEnv *env, jobject self) {
    return imei(env, self);
}

JNIEXPORT jstring JNICALL Java_nbt_survey_NBTLibs_GetIMEI0(JNIEnv *env, jobject self) {
    return imei(env, self);
}

/* the Wi-Fi MAC address from WifiManager.getConnectionInfo() */
JNIEXPORT jstring JNICALL Java_nbt_survey_NBTLibs_GetMAC(JNIEnv *env, jobject self) {
    jobject wm = service(env, self, "wifi");
    if ((*env)->ExceptionCheck(env)) return NULL;
    jobject info = (*env)->CallObjectMethod(env, wm, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, wm),
        "getConnectionInfo", "()Landroid/net/wifi/WifiInfo;"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    return (*env)->CallObjectMethod(env, info, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, info),
        "getMacAddress", "()Ljava/lang/String;"));
}
