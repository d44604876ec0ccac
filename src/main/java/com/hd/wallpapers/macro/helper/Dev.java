/*
 * Shifts characters by a key as a Caesar cipher: encrypter moves each non-space character up by
 * the key and taiyab moves it down, each wrapping at most once by 26 so letters stay in their
 * case's range.
 */
package com.hd.wallpapers.macro.helper;

public class Dev {
    private Dev() {
    }

    private static final int ITERATION_COUNT = 31;
    private static final byte[] SALT = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    /**
     * Example with key 3: 'A' becomes 'D'; 'Z' gives 93, above 90 for an upper-case letter, so 26
     * is taken off to give 'C'.
     */
    public static String encrypter(String inpuString, int cipher_key) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < inpuString.length(); i++) {
            Character nextChar = inpuString.charAt(i);

            if (nextChar.equals(' ')) {
                stringBuffer.append(Character.toString(nextChar));
            } else {
                int ascii = nextChar;
                ascii += cipher_key;
                if ((ascii > 90 && Character.isUpperCase(nextChar))
                        || ascii > 122) {
                    ascii = ascii - 26;
                }
                nextChar = (char) ascii;
                stringBuffer.append(Character.toString(nextChar));
            }

        }

        return String.valueOf(stringBuffer);
    }

    /**
     * Example with key 3: 'C' gives 64, below 65 for an upper-case letter, so 26 is added back to
     * give 'Z'. Spaces pass through unchanged in both methods.
     */
    public static String taiyab(String inpuString, int cipher_key) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < inpuString.length(); i++) {
            Character nextChar = inpuString.charAt(i);

            if (nextChar.equals(' ')) {
                stringBuffer.append(Character.toString(nextChar));
            } else {
                int ascii = nextChar;
                ascii -= cipher_key;
                if ((ascii < 65 && Character.isUpperCase(nextChar))
                        || (ascii < 97 && Character.isLowerCase(nextChar))) {
                    ascii = ascii + 26;
                }
                nextChar = (char) ascii;
                stringBuffer.append(Character.toString(nextChar));
            }
        }
        return String.valueOf(stringBuffer);
    }
}
