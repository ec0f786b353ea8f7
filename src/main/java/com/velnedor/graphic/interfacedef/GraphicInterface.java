package com.velnedor.graphic.interfacedef;

public interface GraphicInterface {

    int LOAD_FILE_SUCCESS = 54001;  // Success to load file into Bitmap
    int LOAD_FILE_FAILURE = 54002;  // Failed to load file into Bitmap
    int SAVE_FILE_SUCCESS = 54003;  // Success to save Bitmap into file
    int SAVE_FILE_FAILURE = 54004;  // Failed to save Bitmap into file
    int OUT_OF_MEMORY_ERROR = 54005;  // Failed due to OutOfMemoryError

    int SCALE_IMAGE_SUCCESS = 55001;    // Success to scale Bitmap
    int SCALE_IMAGE_FAILURE = 55002;    // Failed to scale Bitmap
    int SCALE_FILE_SUCCESS = 55003;
    int SCALE_FILE_FAILURE = 55004;
    int SAVE_BYTESTREAM_SUCCESS = 55005;
    int SAVE_BYTESTREAM_FAILURE = 55006;
    int ROTATE_IMAGE_SUCCESS = 55007;
    int ROTATE_IMAGE_FAILURE = 55008;

    int COMPRESSION_TYPE_JPG = 1;
    int COMPRESSION_TYPE_PNG = 2;
    int COMPRESSION_TYPE_WEBP = 3;

    int LEFT_ALIGNMENT = 6801;
    int CENTER_ALIGNMENT = 6802;
    int RIGHT_ALIGNMENT = 6803;
    int LEFT_TOP_ALIGNMENT = 6804;
    
    /**
     * Sentinel meaning no ratio is set; every real ratio below is positive.
     */
    float EMPTY_RATIO = -1;
    /**
     * Ratios are height over width: 16:9 gives 9/16 = 0.5625, 4:3 gives 0.75, 16:10 gives 0.625.
     * Each operand is cast first, because integer division 9 / 16 would give 0.
     */
    float RATIO_16_TO_9 = (float) 9 / (float) 16;
    float RATIO_4_TO_3 = (float) 3 / (float) 4;
	float RATIO_16_TO_10 = (float) 10 / (float) 16;
}
