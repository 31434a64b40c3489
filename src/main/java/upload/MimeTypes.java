/*
 * Holds media type strings as public constant fields, with a prefix constant for each of the five
 * top-level types: application, audio, image, text and video. Every field is a static final String
 * set from a literal, so it is a compile-time constant: the compiler copies its value into each
 * class that reads it, and a changed value only reaches those callers after they are recompiled.
 * The class has no methods and keeps no state, so callers compare against or send these values
 * directly.
 */
package upload;

public final class MimeTypes {
    /**
     * Ends in a slash so that a startsWith test matches only the whole top-level type:
     * "application/zip" starts with it, while a string such as "applicationx" does not.
     */
    public static final String applicationPrefix = "application/";
    /**
     * Values here are all lowercase, and String.equals is case-sensitive while media types are
     * case-insensitive under the standard, so a received "Application/X-GTAR" only matches this
     * after lowercasing or through equalsIgnoreCase.
     */
    public static final String gtar = "application/x-gtar";
    /**
     * The standard media type for arbitrary binary data, usable when no more specific type is
     * known.
     */
    public static final String octetStream = "application/octet-stream";
    public static final String pdf = "application/pdf";
    public static final String postscript = "application/postscript";
    public static final String rtf = "application/rtf";
    public static final String shar = "application/x-shar";
    public static final String shockwaveFlash = "application/x-shockwave-flash";
    public static final String tar = "application/x-tar";
    /**
     * Because these are compile-time constants, any of them can serve as a case label in a switch
     * on a String.
     */
    public static final String zip = "application/zip";
    /**
     * Distinct from textXml further down; the two differ only in top-level type, so an equality
     * check that should accept XML either way has to test both.
     */
    public static final String xml = "application/xml";

    /**
     * Each of the seven audio constants that follow starts with this prefix.
     */
    public static final String audioPrefix = "audio/";
    public static final String audioAiff = "audio/x-aiff";
    public static final String audioMpeg = "audio/mpeg";
    public static final String audioMpegUrl = "audio/x-mpegurl";
    public static final String audioWav = "audio/x-wav";
    public static final String audioRealAudio = "audio/x-pn-realaudio";
    public static final String audioMidi = "audio/mid";
    public static final String audioBasic = "audio/basic";

    /**
     * Each of the nineteen image constants that follow starts with this prefix.
     */
    public static final String imagePrefix = "image/";
    public static final String imageBmp = "image/bmp";
    public static final String imageGif = "image/gif";
    public static final String imageJpeg = "image/jpeg";
    public static final String imageCod = "image/cod";
    public static final String imagePipeg = "image/pipeg";
    public static final String imageRgb = "image/x-rgb";
    public static final String imageTiff = "image/tiff";
    public static final String imageXbitmap = "image/x-xbitmap";
    public static final String imageIeft = "image/ief";
    public static final String imagePortableAnyMap = "image/x-portable-anymap";
    public static final String imagePortableBitmap = "image/x-portable-bitmap";
    public static final String imagePortableGraymap = "image/x-portable-graymap";
    public static final String imagePortablePixmap = "image/x-portable-pixmap";
    public static final String imageCmuRaster = "image/x-cmu-raster";
    public static final String imageCmx = "image/x-cmx";
    public static final String imageIcon = "image/x-icon";
    public static final String imageXpixmap = "image/x-xpixmap";
    public static final String imageXwindowdump = "image/x-xwindowdump";
    /**
     * Carries a "+xml" suffix, yet a startsWith test against imagePrefix still classifies it as an
     * image.
     */
    public static final String imageSvg = "image/svg+xml";

    /**
     * All fourteen text constants start with this prefix, including the four placed at the end of
     * the class.
     */
    public static final String textPrefix = "text/";
    public static final String textCss = "text/css";
    public static final String textH323 = "text/h323";
    public static final String textHtml = "text/html";
    public static final String textIuls = "text/iuls";
    public static final String textPlain = "text/plain";
    public static final String textRichtext = "text/richtext";
    public static final String textScriptlet = "text/scriptlet";
    public static final String textWebviewhtml = "text/webviewhtml";
    public static final String textComponent = "text/x-component";
    public static final String textXml = "text/xml";

    /**
     * Each of the six video constants that follow starts with this prefix, across the blank line.
     */
    public static final String videoPrefix = "video/";
    public static final String videoMpeg = "video/mpeg";
    public static final String videoQuicktime = "video/quicktime";

    public static final String videoMsAsf = "video/x-ms-asf";
    public static final String videoAvi = "video/avi";
    public static final String videoLaAsf = "video/x-la-asf";
    public static final String videoSgiMovie = "video/x-sgi-movie";

    /**
     * From here up to the text constants at the end, every value is again under "application/"
     * even though it sits after the video group, so the field order does not follow the prefixes;
     * startsWith(applicationPrefix) still matches all of them.
     */
    public static final String msPublisher = "application/x-mspublisher";
    public static final String msSchedule = "application/x-msschedule";
    public static final String msTerminal = "application/x-msterminal";
    public static final String netcdf = "application/x-netcdf";
    public static final String perfmon = "application/x-perfmon";
    public static final String pkcs12 = "application/x-pkcs12";
    public static final String pkcs7Certificates = "application/x-pkcs7-certificates";
    public static final String pkcs7CertReqResp = "application/x-pkcs7-certreqresp";
    public static final String pkcs7Mime = "application/x-pkcs7-mime";
    public static final String pkcs7Signature = "application/x-pkcs7-signature";
    public static final String shellScript = "application/x-sh";
    public static final String stuffit = "application/x-stuffit";
    public static final String sv4cpio = "application/x-sv4cpio";
    public static final String sv4crc = "application/x-sv4crc";
    public static final String pkiSecCat = "application/vnd.ms-pkiseccat";
    public static final String pkiCertStore = "application/vnd.ms-pkicertstore";
    public static final String x509CaCert = "application/x-x509-ca-cert";
    public static final String waisSource = "application/x-wais-source";
    public static final String pkiPko = "application/ynd.ms-pkipko";
    public static final String internetPropertyStream = "application/internet-property-stream";
    public static final String oda = "application/oda";
    public static final String compress = "application/x-compress";
    public static final String msMediaView = "application/x-msmediaview";
    public static final String pkixCrl = "application/pkix-crl";
    public static final String iphone = "application/x-iphone";
    public static final String macBinhex = "application/mac-binhex40";

    public static final String futureSplash = "application/futuresplash";

    public static final String pkcs10 = "application/pkcs10";
    public static final String envoy = "application/envoy";

    /**
     * All of these also start with "application/" and are found by the same prefix test as the
     * block above.
     */
    public static final String msDownload = "application/x-msdownload";
    public static final String msExcel = "application/vnd.ms-excel";
    public static final String msMoney = "application/x-msmoney";
    public static final String msProject = "application/vnd.ms-project";
    public static final String msWorks = "application/vnd.ms-works";
    public static final String msPowerpoint = "application/vnd.ms-powerpoint";
    public static final String msWord = "application/msword";
    public static final String msOutlook = "application/vnd.ms-outlook";
    public static final String msAccess = "application/x-msaccess";
    public static final String msMetafile = "application/x-msmetafile";
    public static final String msWrite = "application/x-mswrite";
    public static final String msCardFile = "application/x-mscardfile";
    public static final String msClip = "application/x-msclip";
    public static final String pkiStl = "application/vnd.ms-pkistl";

    public static final String bcpio = "application/x-bcpio";
    public static final String cpio = "application/x-cpio";
    public static final String csh = "application/x-csh";
    public static final String cdf = "application/x-cdf";
    public static final String director = "application/x-director";
    public static final String dvi = "application/x-dvi";
    public static final String hdf = "application/x-hdf";
    public static final String latex = "application/x-latex";
    public static final String tcl = "application/x-tcl";
    public static final String texinfo = "application/x-texinfo";
    public static final String tex = "application/x-tex";
    public static final String troff = "application/x-troff";
    public static final String troffMan = "application/x-troff-man";
    public static final String troffMe = "application/x-troff-me";
    public static final String troffMs = "application/x-troff-ms";
    public static final String ustar = "application/x-ustar";
    public static final String hlp = "application/winhlp";

    public static final String hta = "application/hta";
    public static final String olescript = "application/olescript";

    /**
     * compressed, compress and gzip are three separate strings, so a check for compressed uploads
     * must list each one it accepts.
     */
    public static final String compressed = "application/x-compressed";
    public static final String gzip = "application/x-gzip";
    public static final String setRegistrationInitiation = "application/set-registration-initiation";
    public static final String setPaymentInitiation = "application/set-payment-initiation";
    public static final String fractals = "application/fractals";
    public static final String internetSignup = "application/x-internet-signup";
    public static final String picsRules = "application/pics-rules";
    public static final String javascript = "application/x-javascript";

    /**
     * These text types sit after the application block but still start with textPrefix.
     */
    public static final String textVcard = "text/x-vcard";
    public static final String textSetext = "text/x-setext";
    public static final String textTsv = "text/tab-separated-values";
    public static final String textCsv = "text/csv";
}
