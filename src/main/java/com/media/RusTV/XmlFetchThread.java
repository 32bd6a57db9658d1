/*
 * Background thread that builds a request URL from a format string, a decoded value and the app's
 * version code, has the login activity fetch it as an XML document, and reads the text under two
 * tag names below the root. If the main tag's text is found, it posts an UpdateDialogRunnable with
 * both texts to the handler; if that text is empty, LoginFailedRunnable runs on the UI thread. A
 * null document leads to ConnectionErrorTask on the UI thread. Any exception ends the thread with
 * no report.
 */
package com.media.RusTV;

import android.os.Handler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XmlFetchThread extends Thread {
    final LoginActivity activity;
    final Handler handler;

    XmlFetchThread(LoginActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        int guard = ChannelsActivity.flowGuard;
        try {
            // strings[2] serves as the format, with the decoded strings[1] and the version code as
            // its arguments.
            String url = String.format(strings[2], AppUtils.decryptString(strings[1]), AppUtils.getAppVersionCode(this.activity));
            // A null result is handled as a connection error further down.
            Document xmlDoc = this.activity.fetchXml(url);
            if (xmlDoc != null) {
                // Stays empty when no element carries the main tag, and an empty value later
                // selects the login-failed path.
                String mainText = "";
                Element rootElement = xmlDoc.getDocumentElement();
                NodeList mainNodes = rootElement.getElementsByTagName(strings[3]);
                if (mainNodes.getLength() > 0) {
                    // While flowGuard is 0, the loop stops at the first element node, so only the
                    // first matching element's text is kept; nodes that are not elements are
                    // passed over.
                    for(int i = 0; i < mainNodes.getLength(); ++i) {
                        Node node = mainNodes.item(i);
                        if (guard != 0) {
                            return;
                        }

                        short type;
                        try {
                            type = node.getNodeType();
                        } catch (Exception e) {
                            throw e;
                        }

                        if (type == Node.ELEMENT_NODE) {
                            Element elem = (Element)node;
                            mainText =
                                    AppUtils.getElementText(strings[3], elem);
                            if (guard == 0) {
                                break;
                            }
                        }
                    }
                }

                // Second text, left empty when its tag is missing; it is passed along but does not
                // decide which path runs.
                String extraText = "";
                // 0 when the first element's text was found
                int status;
                extraScan: {
                    // Same first-element scan as above, this time for the tag in strings[0].
                    NodeList extraNodes = rootElement.getElementsByTagName(strings[0]);
                    if (extraNodes.getLength() > 0) {
                        for(int i = 0; i < extraNodes.getLength(); ++i) {
                            Node node = extraNodes.item(i);
                            short type;
                            try {
                                type = node.getNodeType();
                            } catch (Exception e) {
                                throw e;
                            }

                            if (guard != 0) {
                                status = type;
                                break extraScan;
                            }

                            if (type == Node.ELEMENT_NODE) {
                                Element elem = (Element)node;
                                extraText = AppUtils.getElementText(strings[0], elem);
                                if (guard == 0) {
                                    break;
                                }
                            }
                        }
                    }

                    // For example, a main text of "ok" gives status 0 and the update path, while
                    // an empty main text gives 1 and the login-failed path.
                    status = mainText.equals("") ? 1 : 0;
                }

                dispatch: {
                    try {
                        if (status == 0) {
                            // The update is posted to the supplied handler, so it runs on the
                            // thread that owns that handler and not through runOnUiThread.
                            this.handler.post(new UpdateDialogRunnable(this.activity, mainText, extraText));
                            if (guard == 0) {
                                break dispatch;
                            }
                        }

                        // Reached when the main text was empty.
                        this.activity.runOnUiThread(new LoginFailedRunnable(this));
                    } catch (Exception e) {
                        throw e;
                    }
                }
                if (guard == 0) {
                    return;
                }
            }

            try {
                // Reached when fetchXml returned null.
                this.activity.runOnUiThread(new ConnectionErrorTask(this));
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
        }

    }

    // XOR-decodes an obfuscated string constant with a repeating 5-value key
    private static String decryptChars(char[] chars) {
        int length = chars.length;

        // The array is changed in place, and the result is interned so equal constants share one
        // instance.
        for(int i = 0; length > i; ++i) {
            char c = chars[i];
            byte key;
            switch(i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 95;
            }

            chars[i] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }

    private static char[] keyToChars(String value) {
        char[] chars = value.toCharArray();
        // A one-character input gets an extra XOR with '_' before the loop applies its own key.
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ '_');
        }

        return chars;
    }

    /**
     * Built once when the class loads. Indexes 0 and 3 are the tag names, 2 is the URL format, and
     * 1 passes through AppUtils.decryptString again before use.
     */
    private static final String[] strings = new String[]{decryptChars(keyToChars("")), decryptChars(keyToChars("")), decryptChars(keyToChars("")), decryptChars(keyToChars(""))};
}
