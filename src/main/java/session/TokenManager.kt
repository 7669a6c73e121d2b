package session

/** The session token held in memory for this process; cleared when the server answers 403. */
class TokenManager private constructor() {
    /**
     * Volatile so a token set or cleared on one thread is seen by others.
     */
    @Volatile
    var token: String? = null

    fun clear() {
        token = null
    }

    companion object {
        @JvmStatic
        val instance = TokenManager()
    }
}
