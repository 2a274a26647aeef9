/*
 * Describes each highlighted span inside a localized string: the string resource that holds it,
 * its start and end offsets for English, German and Russian, its colour resource, and whether it
 * is drawn fake-bold and underlined. Entries override only what differs from the defaults at the
 * bottom of the class. Language codes are matched exactly, so anything other than "en", "de" or
 * "ru", including a region-tagged code such as "en-US", takes the else branch, which in every
 * entry repeats the English values. The offsets belong to the current wording of each translation
 * and must be changed whenever that text changes.
 */
package app.legal

import com.prirotia.R

enum class LegalText {
    /**
     * Keeps the default white colour, bold and underline; in German the span runs from 34 to 57, a
     * width of 23, against 14 in English.
     */
    PRIVACY_POLICY {
        override val textRes: Int
            get() = R.string.authentication_warning

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 27
                "de" -> 34
                "ru" -> 28
                else -> 27
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 41
                "de" -> 57
                "ru" -> 56
                else -> 41
            }
        }
    },

    /**
     * Has no textRes override, so textRes returns the default -1; its spans sit after
     * PRIVACY_POLICY's in all three languages, for example 46 to 62 against 27 to 41 in English.
     */
    TERMS_OF_SERVICE {
        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 46
                "de" -> 66
                "ru" -> 59
                else -> 46
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 62
                "de" -> 85
                "ru" -> 83
                else -> 62
            }
        }
    },

    /**
     * Its span width is 10 in every language (50-40, 42-32, 48-38), and it is the only entry whose
     * German start comes before its English one.
     */
    TRANSACTIONS {
        override val textRes: Int
            get() = R.string.transaction_subtext_2

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 40
                "de" -> 32
                "ru" -> 38
                else -> 40
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 50
                "de" -> 42
                "ru" -> 48
                else -> 50
            }
        }

        override val colorRes: Int
            get() = R.color.transaction_minting_color
    },

    /**
     * Uses the default white colour with bold and underline; each language gives a width of 10,
     * with Russian starting furthest in at 35.
     */
    MAIN_WALLET {
        override val textRes: Int
            get() = R.string.set_main_wallet_description

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 12
                "de" -> 18
                "ru" -> 35
                else -> 12
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 22
                "de" -> 28
                "ru" -> 45
                else -> 22
            }
        }
    },

    /**
     * English and German share the start 15 in one branch, but their ends differ, giving widths of
     * 14 and 23.
     */
    PRIVACY_POLICY_SMART_CONTRACT {
        override val textRes: Int
            get() = R.string.lbl_privacy_policy_and_terms_of_service_smart_contract

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en", "de" -> 15
                "ru" -> 13
                else -> 15
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 29
                "de" -> 38
                "ru" -> 41
                else -> 29
            }
        }

        override val colorRes: Int
            get() = R.color.black
    },

    /**
     * Has no textRes override, so textRes is -1; in each language its start follows the end of
     * PRIVACY_POLICY_SMART_CONTRACT (34 after 29, 43 after 38, 44 after 41).
     */
    TERMS_OF_SERVICE_SMART_CONTRACT {
        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 34
                "de" -> 43
                "ru" -> 44
                else -> 34
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 50
                "de" -> 65
                "ru" -> 74
                else -> 50
            }
        }

        override val colorRes: Int
            get() = R.color.black
    },

    /**
     * Shares msg_confirm_smart_contract with CONFIRM_BUTTON_CONFIRMATION_MSG_SMART_CONTRACT; this
     * span always lies later in the string and never overlaps it, for example 169 to 181 against
     * 73 to 82 in English.
     */
    LEARN_MORE_CONFIRMATION_MSG_SMART_CONTRACT {

        override val isUnderlineText: Boolean
            get() = false

        override val textRes: Int
            get() = R.string.msg_confirm_smart_contract

        override val colorRes: Int
            get() = R.color.transaction_minting_color

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 169
                "de" -> 191
                "ru" -> 158
                else -> 169
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 181
                "de" -> 204
                "ru" -> 174
                else -> 181
            }
        }

    },

    /**
     * Drawn black and without underline, but still fake bold because no entry overrides
     * isFakeBoldText.
     */
    CONFIRM_BUTTON_CONFIRMATION_MSG_SMART_CONTRACT {

        override val isUnderlineText: Boolean
            get() = false

        override val textRes: Int
            get() = R.string.msg_confirm_smart_contract

        override val colorRes: Int
            get() = R.color.black

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 73
                "de" -> 83
                "ru" -> 67
                else -> 73
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 82
                "de" -> 95
                "ru" -> 80
                else -> 82
            }
        }

    },

    /**
     * Russian is the wider case here: 127 to 143 is 16 positions, against 10 for English and
     * German.
     */
    NO_ACTIVE_CONTRACTS {
        override val textRes: Int
            get() = R.string.msg_no_active_contracts

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 128
                "de" -> 156
                "ru" -> 127
                else -> 128
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 138
                "de" -> 166
                "ru" -> 143
                else -> 138
            }
        }

        override val colorRes: Int
            get() = R.color.transaction_minting_color
    },

    /**
     * The span is 14 wide in every language (103-89, 133-119, 90-76), coloured purple.
     */
    TERMS_OF_SERVICE_OAUTH {
        override val textRes: Int
            get() = R.string.msg_accept_oauth_terms

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 89
                "de" -> 119
                "ru" -> 76
                else -> 89
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 103
                "de" -> 133
                "ru" -> 90
                else -> 103
            }
        }

        override val colorRes: Int
            get() = R.color.purple
    },

    /**
     * The span is 26 wide in every language, so only the start moves with the translation: 45, 67
     * or 53.
     */
    LOGIN_FAILED_SUPPORT_CONTACT {
        override val textRes: Int
            get() = R.string.msg_login_failed

        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 45
                "de" -> 67
                "ru" -> 53
                else -> 45
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 71
                "de" -> 93
                "ru" -> 79
                else -> 71
            }
        }

        override val colorRes: Int
            get() = R.color.purple
    },

    /**
     * Like LOGIN_FAILED_SUPPORT_CONTACT, the span is 26 wide in all three languages and drawn
     * purple.
     */
    USER_BLOCKED {
        override val textRes: Int
            get() = R.string.msg_account_blocked

        // Unknown languages fall back to the English 68 and 94.
        override fun getSpanStart(language: String): Int {
            return when (language) {
                "en" -> 68
                "de" -> 93
                "ru" -> 78
                else -> 68
            }
        }

        override fun getSpanEnd(language: String): Int {
            return when (language) {
                "en" -> 94
                "de" -> 119
                "ru" -> 104
                else -> 94
            }
        }

        override val colorRes: Int
            get() = R.color.purple
    };

    /**
     * Only TERMS_OF_SERVICE and TERMS_OF_SERVICE_SMART_CONTRACT fall through to this, so callers
     * get -1 for them instead of a string resource id.
     */
    open val textRes: Int
        get() = -1

    /**
     * No entry overrides this, so every entry is drawn fake bold.
     */
    open val isFakeBoldText: Boolean
        get() = true

    /**
     * Only the two msg_confirm_smart_contract entries return false here.
     */
    open val isUnderlineText: Boolean
        get() = true

    /**
     * White stays only for PRIVACY_POLICY, TERMS_OF_SERVICE and MAIN_WALLET; the others choose
     * purple, black or transaction_minting_color.
     */
    open val colorRes: Int
        get() = R.color.white

    /**
     * Every entry overrides both span methods, so no entry returns these -1 values.
     */
    open fun getSpanStart(language: String): Int {
        return -1
    }

    open fun getSpanEnd(language: String): Int {
        return -1
    }
}
