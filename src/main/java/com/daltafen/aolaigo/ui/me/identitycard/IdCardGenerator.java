/*
 * Builds random identity-card number strings and checks given ones by their length and by the
 * birth date inside them. Each public method and the constructor call initWeights, with main
 * reaching it through generateIdCard; that call fills the shared static weight array that
 * computeCheckCode reads, so the weights are in place before any check character is computed.
 * generateIdCard joins a six-digit region code, a birth date and a three-digit sequence, then may
 * append a check character. addCheckCode and removeCheckCode only change input that passes their
 * checks and otherwise return it as given.
 */
package com.daltafen.aolaigo.ui.me.identitycard;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

/**
 * 生成和自动验证身份证的号码(身份证为又有效位数的一串数字, 第一至第六位为地区编码, 第七至第十四位为出生年月日(YYYYMMDD),
 * 第十五至十七位按顺序编号, 第十八位进行校验)
 */
public class IdCardGenerator {

    /**
     * 出生年月日的起始位置
     */
    private static final byte BIRTH_START_INDEX = 6;
    /**
     * 出生年月日的截止位置
     */
    private static final byte BIRTH_END_INDEX = 11;
    /**
     * 短身份证号码(15位数)
     */
    private static final byte SHORT_ID_LENGTH = 15;
    /**
     * 长身份证号码(18位数)
     */
    private static final byte LONG_ID_LENGTH = 18;
    /**
     * 加权因子的校验码
     */
    private static final String CHECK_CHARS = "";
    /**
     * 空字符串
     */
    private static final String EMPTY_STRING = "";
    /**
     * 最小的初始随机地区编码
     */
    private static final int MIN_RANDOM_REGION = 150000;
    /**
     * 随机生成地区编码允许的最大增量值
     */
    private static final int RANDOM_REGION_LIMIT = 700000;
    /**
     * 加权因子
     */
    private static byte[] CHECK_WEIGHTS = new byte[17];

    /**
     * 根据Sn+位加权因子, 权因子为2n mod 11 (n= 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
     * 15，16)
     */
    private static void initWeights() {
        // The weight for position i is 2^(17-i) mod 11. Index 0 gets 2^17 = 131072, and 131072 mod
        // 11 = 7. Index 16 gets 2^1 mod 11 = 2. Every call writes the same values, so repeated
        // calls from each public method do no harm.
        for (int i = 0; i < CHECK_WEIGHTS.length; i++) {
            // 2n次方
            int pow = (int) Math.pow(2, CHECK_WEIGHTS.length - i);
            // 模11进行加权因子初始化
            CHECK_WEIGHTS[i] = (byte) (pow % 11);
        }
    }

    /**
     * 获取最后一位校验码
     */
    private static String computeCheckCode(final String idWithoutCheck) {
        // Each of the first 17 characters is parsed as one digit and multiplied by its weight. A
        // non-digit makes Integer.parseInt throw NumberFormatException, and input shorter than 17
        // characters makes substring throw. The remainder sum % 11 lies between 0 and 10 and is
        // used as the index of the returned character in CHECK_CHARS.
        int sum = 0;
        // 根据加权因子计算
        for (int i = 0; i < 17; i++) {
            sum += Integer.parseInt(idWithoutCheck.substring(i, i + 1)) * CHECK_WEIGHTS[i];
        }

        // 计算余数
        byte mod = (byte) (sum % 11);
        // 得到校验码
        return CHECK_CHARS.substring(mod, mod + 1);
    }

    /**
     * 判断身份证号码的长度
     *
     * @param idCard     身份证号码
     * @param idFomatter 是否只包含数字(是否格式化)
     */
    private static boolean hasValidLength(final String idCard, final boolean idFomatter) {
        // Only the lengths 15 and 18 are accepted, and the result depends on the length alone.
        boolean bool = idCard.length() == LONG_ID_LENGTH || idCard.length() == SHORT_ID_LENGTH;

        if (bool && idCard.length() == LONG_ID_LENGTH) {
        }

        return bool;
    }

    /**
     * 获取出生年月日
     *
     * @param idCard     身份证号码
     * @param idFomatter 是否只包含数字(是否格式化)
     */
    private static String extractBirthDate(final String idCard, final boolean idFomatter) {
        // 获取生日
        String date = idFomatter ? idCard.substring(BIRTH_START_INDEX, BIRTH_END_INDEX + 3) : EMPTY_STRING + idCard.substring(BIRTH_START_INDEX,
                BIRTH_END_INDEX + 1);
        // 返回
        return date;
    }

    /**
     * 判断时间是否合法
     *
     * @param idBirth
     */
    private static boolean isValidBirthDate(final String idBirth) {

        // Needs at least eight characters and rebuilds yyyyMMdd from them. For example, 19900230
        // is rejected because strict parsing refuses February 30.
        String str = idBirth.substring(0, 4) + "" + idBirth.substring(4, 6) + "" + idBirth.substring(6, 8);

        boolean bool = false;

        // Prints the assembled date to standard output on every validation.
        System.out.println(str);

        // 初始化日期格式化器
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // 不运行扰乱分析行为
        format.setLenient(false);
        // Because setLenient(false) is set, out-of-range fields throw ParseException instead of
        // rolling over. So 19901301 fails rather than being read as a date in January 1991.
        try {
            // 尝试分析验证
            if (format.parse(str) != null) {
                bool = true;
            }
        } catch (ParseException ex) {
            // 不是日期
            bool = false;
        }
        // 返回验证结果
        return bool;
    }

    /**
     * 添加校验码
     *
     * @param idCard 不含校验码的身份证号码
     */
    public static String addCheckCode(String idCard) {
        // Only a 15-character number that passes isValidIdCard is changed. Any other input,
        // including an 18-character one, comes back exactly as given.
        initWeights();
        if (idCard.length() == SHORT_ID_LENGTH && isValidIdCard(idCard)) {
            // 获取前六位的地区代码
            String regionCode = idCard.substring(0, BIRTH_START_INDEX) + "";
            // 首先获取前六位地区代码以及日期
            String idWithoutCheck = regionCode + idCard.substring(BIRTH_START_INDEX, idCard.length());
            // 随后根据加权因子计算校验码
            idCard = idWithoutCheck + computeCheckCode(idWithoutCheck);
        }

        return idCard;
    }

    /**
     * 移除校验码
     *
     * @param idCard 含校验码的身份证号码
     */
    public static String removeCheckCode(String idCard) {
        initWeights();
        // Only input accepted by isValidIdCard is shortened, and the end index length() - 1 drops
        // its final character. Otherwise the input is returned unchanged.
        if (isValidIdCard(idCard)) {
            // 去除校验码位
            idCard = idCard.substring(0, BIRTH_START_INDEX) + idCard.substring(BIRTH_START_INDEX + CHECK_CHARS.length(), idCard.length() - 1);
        }
        return idCard;
    }

    /**
     * 判断是否是合法的身份证号码
     *
     * @param idCard 身份证号码 (可含校验码)
     */
    public static boolean isValidIdCard(String idCard) {
        // Length is checked first, so the date slice is taken only from a 15- or 18-character
        // string. With 18 characters the eight-character slice at indices 6 to 13 is used; with
        // 15, the six-character slice at indices 6 to 11. A null argument throws at length().
        initWeights();
        // 验证长度
        return hasValidLength(idCard, false)
                // 验证日期
                && isValidBirthDate(extractBirthDate(idCard, idCard.length() == LONG_ID_LENGTH));
    }

    /**
     * 生成虚拟身份证号码
     *
     * @param hasCheckCode 含校验码
     */
    public static String generateIdCard(boolean hasCheckCode) {
        initWeights();
        // With hasCheckCode the parts are 6 + 8 + 3 = 17 digits, exactly what computeCheckCode
        // reads, giving 18 characters in all. Without it they are 6 + 6 + 3 = 15 digits, returned
        // as built.
        Random random = new Random();
        // 地区码(前六位)
        String idCard = randomRegionCode(random)
                // 随机出生年月日
                + randomBirthDate(random, hasCheckCode)
                // 序号
                + randomSequenceCode(random);
        // 计算最后的校验码
        return hasCheckCode ? idCard + computeCheckCode(idCard) : idCard;
    }

    /**
     * 生成随机的地区码
     */
    private static String randomRegionCode(Random random) {
        // 初始化
        String regionCode = "";
        // nextInt(550000) returns 0 to 549999, so the code lies between 150000 and 699999 and
        // always has six digits. A null Random gives an empty string.
        if (random != null) {
            // 0 - 550000范围
            int num = random.nextInt(RANDOM_REGION_LIMIT - MIN_RANDOM_REGION);
            // 最小随机地区码 + 6位地区码
            regionCode = Integer.toString(MIN_RANDOM_REGION + num);
        }
        return regionCode;
    }

    /**
     * 生成随机的出生年月日
     *
     * @param hasCheckCode true--表示出生年月格式化为YYYYMMDD格式 否则为 YYMMDD
     */
    private static String randomBirthDate(Random random, boolean hasCheckCode) {
        // 初始化
        String birthDate = "";
        // With hasCheckCode the year is 1900 to 2006 in four digits. Otherwise it is 1 to 99,
        // later padded to two digits, so 7 becomes 07.
        if (random != null) {
            // 出生年
            int year = hasCheckCode ? (1900 + random.nextInt(107)) : (1 + random.nextInt(99));
            // 随机生成一个月份 1-12月
            int month = 1 + random.nextInt(12);
            int day = 0;
            // 2月最多取28日
            if (month == 2) {
                // February is capped at 28 days, so no leap-year check is needed. Other months get
                // 31 or 30 days depending on whether they are in the listed long months.
                day = 1 + random.nextInt(28);
            } else {
                // 大小月区分
                day = (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) ? random.nextInt(31) + 1
                        : random.nextInt(30) + 1;
            }
            // 进行格式化设置
            NumberFormat format = NumberFormat.getIntegerInstance();
            // Setting both the maximum and minimum to two digits zero-pads the month and day, so 3
            // becomes 03.
            format.setMaximumIntegerDigits(2);
            format.setMinimumIntegerDigits(2);

            // 最终得到的出生年月日
            birthDate = (hasCheckCode ? Integer.toString(year) : format.format(year)) + format.format(month) + format.format(day);
        }
        return birthDate;
    }

    /**
     * 生成随机的序号
     */
    private static String randomSequenceCode(Random random) {
        // Three-digit padding turns the sequence 1 to 999 into 001 to 999, so 7 becomes 007. A
        // null Random yields an empty string.
        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMaximumIntegerDigits(3);
        format.setMinimumIntegerDigits(3);
        // 生成序号(1-999)
        return random == null ? "" : format.format(1 + random.nextInt(999));
    }

    public IdCardGenerator() {
        initWeights();
    }

    public static void main(String[] args) {
        // Prints one number that includes a check character.
        String cardNo = IdCardGenerator.generateIdCard(true);
        System.out.println("" + cardNo);
    }
}
