/*
 * Static helpers for dense float matrices stored as arrays of rows: clamping negatives to zero,
 * addition, transpose, product and a padding copy. Each method builds a new result array and never
 * writes to its inputs. copy pads ragged rows with zeros to the longest row, and clampNonNegative,
 * transpose and multiply work on such a padded copy, so their loops can take the column count from
 * the first row.
 */
package gesture;

public class FloatMatrix {

    /**
     * Replaces each negative entry with 0, e.g. row {-2.5, 3} becomes {0, 3}; the input needs at
     * least one row, because the result is sized from the first row of the padded copy.
     */
    public static float[][] clampNonNegative(float[][] matrix){
        float[][] result = copy(matrix);
        float[][] ints = new float[result.length][result[0].length];
        for (int i = 0; i < ints.length; i++) {
            for (int j = 0; j < ints[0].length; j++) {
                float anInt = result[i][j];
                ints[i][j] = anInt < 0 ? 0 : anInt;
            }
        }
        return ints;
    }

    /**
     * 按矩阵加法运算
     */
    public static float[][] add(float[][] a, float[][] b) {
        // Sizes come from a alone, so b needs at least as many rows and columns; any extra cells
        // of b are ignored.
        float[][] result = new float[a.length][a[0].length];

        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                result[i][j] = a[i][j] + b[i][j];
            }
        }
        return result;
    }

    /**
     * 求矩阵的转置
     */
    public static float[][] transpose(float[][] m) {
        // Padding first makes m[0].length the true column count even for ragged input; a 2x3
        // matrix gives a 3x2 result with result[i][j] = m[j][i].
        m = copy(m);
        int numCol = m[0].length;
        int numRow = m.length;

        float[][] result = new float[numCol][numRow];

        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < result[0].length; j++) {
                result[i][j] = m[j][i];
            }
        }

        return result;
    }

    public static float[][] copy(float[][] matrix) {
        int max = 0;
        // The longest row sets the width; shorter rows keep zeros in their missing cells, e.g.
        // {{1},{2,3}} becomes {{1,0},{2,3}}.
        for (int i = 0; i < matrix.length; i++) {
            if (max < matrix[i].length) {
                max = matrix[i].length;
            }
        }
        float[][] result = new float[matrix.length][max];
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[i].length; j++) {
                result[i][j] = matrix[i][j];
            }
        }
        return result;
    }

    public static float[][] multiply(float[][] a, float[][] b) throws Exception {
        a = copy(a);
        b = copy(b);
        // After padding, the column count of A must equal the row count of B; otherwise a checked
        // Exception is thrown before any work is done.
        if (a[0].length != b.length) {
            throw new Exception("矩阵A的列不等于矩阵B的行！");
        }
        float[][] result = new float[a.length][b[0].length];

        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b[0].length; j++) {
                for (int k = 0; k < a[i].length; k++) {
                    // Row-by-column sum: 1x2 {1,2} times 2x1 {{3},{4}} gives a single entry 1*3 +
                    // 2*4 = 11.
                    result[i][j] = result[i][j] + a[i][k] * b[k][j];
                }
            }
        }
        return result;
    }
}
