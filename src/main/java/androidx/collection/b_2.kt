package androidx.collection

object b_2 {
    @JvmStatic
    fun <K, V> e(key: K, value: V) = hashMapOf(key to value)
}
