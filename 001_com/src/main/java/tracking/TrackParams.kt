/*
 * A String-to-String HashMap that track listeners fill with params. Each override here passes
 * straight to HashMap, so it behaves as a plain map.
 */
package tracking

class TrackParams : HashMap<String, String>(){
    
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }
    
    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }
    
    override fun get(key: String): String? = super.get(key)
    /**
     * Gives defaultValue only when the key has no mapping; otherwise the stored value is returned.
     */
    override fun getOrDefault(key: String, defaultValue:String): String
        = super.getOrDefault(key, defaultValue)
    
    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() = super.entries
    
    override val keys: MutableSet<String>
        get() = super.keys
    override val size: Int
        get() = super.size
    override val values: MutableCollection<String>
        get() = super.values
    
    override fun remove(key: String): String? = super.remove(key)

    /**
     * Removes the entry only if the key currently maps to this exact value, and reports whether it
     * did.
     */
    override fun remove(key: String, value: String): Boolean
        = super.remove(key, value)

}
