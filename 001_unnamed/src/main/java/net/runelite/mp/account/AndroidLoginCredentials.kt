/*
 * Stores one encrypted password per username in private shared preferences. `save` encrypts with a
 * key from the Android Keystore, and `load` reverses that. `clear` removes an entry. All three
 * methods locate the entry through the same username hash and share one Keystore key, which
 * `secretKey` creates the first time any caller needs it. Any failure is swallowed, so callers
 * only see a missing result or no effect.
 */
package net.runelite.mp.account

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.runelite.mp.MainActivity

/**
 * Credential cache for Android.
 *
 * The password is encrypted with AES/GCM using an Android Keystore key; the
 * stored value is the IV followed by the ciphertext.
 */
object AndroidLoginCredentials {
    @JvmStatic
    fun load(username: String): String? = runCatching {
        val encoded = preferences().getString(entryKey(username), null) ?: return null
        val blob = Base64.decode(encoded, Base64.NO_WRAP)
        // A blob of 12 bytes or fewer holds no ciphertext. Blobs that are longer but still shorter
        // than the 16-byte tag fail in `doFinal` and also give null.
        if (blob.size <= IV_BYTES) {
            return null
        }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(TAG_BITS, blob, 0, IV_BYTES))
        String(cipher.doFinal(blob, IV_BYTES, blob.size - IV_BYTES), Charsets.UTF_8)
    }.getOrNull()

    @JvmStatic
    fun save(username: String, password: String): Unit {
        if (username.isBlank() || password.isEmpty()) {
            return
        }
        runCatching {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed here, so the cipher generates one. It is read back from `cipher.iv`
            // below.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey())
            val encrypted = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
            val blob = cipher.iv + encrypted
            preferences()
                .edit()
                .putString(entryKey(username), Base64.encodeToString(blob, Base64.NO_WRAP))
                .apply()
        }
    }

    @JvmStatic
    fun clear(username: String): Unit {
        if (username.isBlank()) {
            return
        }
        runCatching {
            preferences().edit().remove(entryKey(username)).apply()
        }
    }

    /**
     * Depends on `MainActivity.instance` being available. If it is not, the callers' `runCatching`
     * absorbs the error.
     */
    private fun preferences(): SharedPreferences =
        MainActivity.instance
            .applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Reuses the stored key when the alias exists and otherwise generates a new one. A new key
     * makes older entries undecryptable, so `load` returns null for them.
     */
    private fun secretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
        val keyGenerator = KeyGenerator.getInstance("AES", KEYSTORE)
        val spec =
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }

    /**
     * Hashes the trimmed, lowercased username with SHA-256 and renders it as 64 hex characters.
     * For example, " Alice " and "alice" map to the same entry.
     */
    private fun entryKey(username: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(username.trim().lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    private const val PREFS = "apex_login_credentials"
    private const val KEY_ALIAS = "apex_login_password_v1"
    private const val KEYSTORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_BYTES = 12
    private const val TAG_BITS = 128
}
