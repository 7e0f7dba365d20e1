/*
 * Holds the user's settings as plain mutable state: on/off flags, a PDF image quality kept within
 * 0..100, two print sizes, a theme, and free-text strings for company details and labels. Most
 * accessors just read or write one field. Only setPdfImageQuality and the print-size and theme
 * getters add logic. The settings screen builds one instance from its controls for saving, and the
 * presenter passes loaded instances to the screen to display.
 */
package com.obnono.android.snaglist.features.settings.model;

/**
 * Settings the user can change. A new instance only turns on saveImageCropSquare. The other flags
 * start false, the strings start null, pdfImageQuality starts at 0, and the print sizes and theme
 * start null until they are read.
 */
public class UserDefaults {

    /**
     * Upper bound used by setPdfImageQuality; its lower bound, 0, is written inline there.
     */
    private static final int PDF_QUALITY_MAX_VALUE = 100;

    private boolean savePhotosToGallery;
    private boolean includeCompletedIssuesInPrint;
    private boolean supportCyrillic;
    private boolean includePhotosInPrint;
    private boolean includeCommentsInPrint;
    private boolean includePageNumbers;
    private boolean saveImageCropSquare;
    private boolean timeStampPdfImages;
    private boolean openImagePickerOnCreate;
    /**
     * Kept within 0..100 by its setter; a new instance holds 0, which is already inside that
     * range.
     */
    private int pdfImageQuality;
    /**
     * Null until set or until getPhotosPrintSize fills it in, so read it through the getter, not
     * directly.
     */
    private PrintSize photosPrintSize;
    private PrintSize textPrintSize;
    private String companyLogoImagePath;
    private String companyName;
    private String companyAuditor;
    private String singleIdentifier;
    private String pluralIdentifier;
    private String pdfSpecifierIdentifier;
    private String preparedForIdentifier;
    private String assignedToIdentifier;
    private Theme theme;


    /**
     * Each constant carries the number from its declaration in size, so small.size is 100,
     * medium.size 125 and large.size 150.
     */
    public enum PrintSize {small(100), medium(125), large(150);
        public int size;
        PrintSize(int printSize) {this.size = printSize;}
    }

    /**
     * getTheme falls back to Classic when no theme is stored.
     */
    public enum Theme {Classic, Lighter, BlackInk}

    /**
     * A caller that builds a fresh instance and then sets every control, as the settings screen
     * does, overwrites this true with the switch's state.
     */
    public UserDefaults() {
        saveImageCropSquare = true;
    }

    public boolean isIncludePhotosInPrint() {
        return includePhotosInPrint;
    }

    public void setIncludePhotosInPrint(boolean includePhotosInPrint) {
        this.includePhotosInPrint = includePhotosInPrint;
    }

    public boolean isSupportingCyrillic() {
        return supportCyrillic;
    }

    public void setSupportingCyrillic(boolean supportCyrillic) {
        this.supportCyrillic = supportCyrillic;
    }

    public boolean isIncludeCommentsInPrint() {
        return includeCommentsInPrint;
    }

    public void setIncludeCommentsInPrint(boolean includeCommentsInPrint) {
        this.includeCommentsInPrint = includeCommentsInPrint;
    }

    public boolean isIncludeCompletedIssuesInPrint() {
        return includeCompletedIssuesInPrint;
    }

    public void setIncludeCompletedIssuesInPrint(boolean includeCompletedIssuesInPrint) {
        this.includeCompletedIssuesInPrint = includeCompletedIssuesInPrint;
    }

    /**
     * A null size is replaced with medium and stored on first read, as getTheme() does, so callers
     * never get null.
     */
    public PrintSize getPhotosPrintSize() {
        if (photosPrintSize == null) {
            photosPrintSize = PrintSize.medium;
        }
        return photosPrintSize;
    }

    public void setPhotosPrintSize(PrintSize photosPrintSize) {
        this.photosPrintSize = photosPrintSize;
    }

    /**
     * Same fallback as getPhotosPrintSize: a null field becomes medium and is written back, so
     * later reads skip the check.
     */
    public PrintSize getTextPrintSize() {
        if (textPrintSize == null) {
            textPrintSize = PrintSize.medium;
        }
        return textPrintSize;
    }

    /**
     * Null is accepted here; the next getTextPrintSize call turns it back into medium.
     */
    public void setTextPrintSize(PrintSize textPrintSize) {
        this.textPrintSize = textPrintSize;
    }

    public boolean isSavePhotosToGallery() {
        return savePhotosToGallery;
    }

    public void setSavePhotosToGallery(boolean saveImagesToGallery) {
        this.savePhotosToGallery = saveImagesToGallery;
    }

    public boolean isSaveImageCropSquare() {
        return saveImageCropSquare;
    }

    public void setSaveImageCropSquare(boolean saveImageCropSquare) {
        this.saveImageCropSquare = saveImageCropSquare;
    }

    public boolean isTimeStampPdfImages() {
        return timeStampPdfImages;
    }

    public void setTimeStampPdfImages(boolean timeStampPdfImages) {
        this.timeStampPdfImages = timeStampPdfImages;
    }

    public boolean isIncludePageNumbers() {
        return includePageNumbers;
    }

    public void setIncludePageNumbers(boolean includePageNumbers) {
        this.includePageNumbers = includePageNumbers;
    }

    public int getPdfImageQuality() {
        return pdfImageQuality;
    }

    /**
     * Clamps before storing: 150 becomes 100, -5 becomes 0, and 42 stays 42. The two checks cover
     * ranges that don't overlap, so their order does not change the result.
     */
    public void setPdfImageQuality(int pdfImageQuality) {
        if (pdfImageQuality > PDF_QUALITY_MAX_VALUE) {
            pdfImageQuality = PDF_QUALITY_MAX_VALUE;
        }
        if (pdfImageQuality < 0) {
            pdfImageQuality = 0;
        }
        this.pdfImageQuality = pdfImageQuality;
    }

    public String getCompanyLogoImagePath() {
        return companyLogoImagePath;
    }

    /**
     * The path is stored as given, with no check that a file exists there.
     */
    public void setCompanyLogoImagePath(String companyLogoImagePath) {
        this.companyLogoImagePath = companyLogoImagePath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAuditor() {
        return companyAuditor;
    }

    public void setCompanyAuditor(String companyAuditor) {
        this.companyAuditor = companyAuditor;
    }

    public String getSingleIdentifier() {
        return singleIdentifier;
    }

    /**
     * The identifier strings are stored exactly as passed, so an empty string stays empty rather
     * than turning into null.
     */
    public void setSingleIdentifier(String singleIdentifier) {
        this.singleIdentifier = singleIdentifier;
    }

    public String getPluralIdentifier() {
        return pluralIdentifier;
    }

    public void setPluralIdentifier(String pluralIdentifier) {
        this.pluralIdentifier = pluralIdentifier;
    }

    public String getPdfSpecifierIdentifier() {
        return pdfSpecifierIdentifier;
    }

    public void setPdfSpecifierIdentifier(String pdfSpecifierIdentifier) {
        this.pdfSpecifierIdentifier = pdfSpecifierIdentifier;
    }

    public String getPreparedForIdentifier() {
        return preparedForIdentifier;
    }

    public void setPreparedForIdentifier(String preparedForIdentifier) {
        this.preparedForIdentifier = preparedForIdentifier;
    }

    public String getAssignedToIdentifier() {
        return assignedToIdentifier;
    }

    public void setAssignedToIdentifier(String assignedToIdentifier) {
        this.assignedToIdentifier = assignedToIdentifier;
    }

    public boolean isOpenImagePickerOnCreate() {
        return openImagePickerOnCreate;
    }

    public void setOpenImagePickerOnCreate(boolean openImagePickerOnCreate) {
        this.openImagePickerOnCreate = openImagePickerOnCreate;
    }

    /**
     * A never-set or null theme becomes Classic and is written back to the field, so the fallback
     * sticks for later reads.
     */
    public Theme getTheme() {
        if (theme == null) {
            theme = Theme.Classic;
        }
        return theme;
    }

    /**
     * A null stored here is replaced by Classic on the next getTheme call.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
