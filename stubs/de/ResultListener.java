// Stand-in for the OCR SDK (not served): told the SDK's info as text.
package de;

public interface ResultListener {
    void onResult(String data);
}
