/* Stand-in for libbase, the native library that NetWorkHelper loads: log and log1 hand back
   their argument unchanged; they decode nothing. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_calbetor_lib_base_NetWorkHelper_log(JNIEnv *env, jclass cls, jstring s)
{
    return s;
}

JNIEXPORT jstring JNICALL Java_com_calbetor_lib_base_NetWorkHelper_log1(JNIEnv *env, jclass cls, jstring s)
{
    return s;
}
