/*
 * Builds fixed lookup data for pet care once, when the class loads: named groups of care items, a
 * map from item names to emoji icons, and a list of supply categories paired with icons. Callers
 * read these through iconFor, which falls back to a default icon for unknown names, and
 * categoryCode, which reduces a supply category name to a small integer bucket. Every name in the
 * four care groups has its own entry in the icon map.
 */
package app.care;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 照护事项分组、用品类别与图标映射等静态目录。
 */
public abstract class PetCareCatalog {
    /**
     * 用品类别及其图标。
     */
    public static final List supplyItems;
    /**
     * 事项名称到图标的映射。
     */
    public static final Object iconByItem;

    static {
        // Four groups in display order (feeding, health, cleaning, daily other), each a group name
        // with its list of item names.
        List careGroups = ArraysKt.asList(new ItemGroup[]{new ItemGroup("喂养相关", ArraysKt.asList(new String[]{"换粮", "喂粮", "营养品", "开罐头", "零食", "买粮"})), new ItemGroup("健康护理", ArraysKt.asList(new String[]{"称重", "驱虫", "体内驱虫", "体外驱虫", "疫苗", "狂犬疫苗", "传染病疫苗", "体检", "绝育", "洁牙", "刷牙", "用药", "异常观察", "发情期", "结石", "看医生", "手术", "出院复查"})), new ItemGroup("清洁护理", ArraysKt.asList(new String[]{"洗澡", "剪指甲", "洗耳朵", "梳毛", "打扫消毒", "清洁用具", "换猫砂", "清洁餐具", "肛门腺清理"})), new ItemGroup("日常其他", ArraysKt.asList(new String[]{"买猫砂", "出门", "玩耍", "睡觉/休息"}))});
        ArraysKt.asList(new ItemGroup[]{new ItemGroup("纪念日", ArraysKt.asList(new String[]{"30天纪念日", "100天纪念日", "1周年纪念日", "生日"})), new ItemGroup("第一次", ArraysKt.asList(new String[]{"学会新技能啦", "第一次出家门", "第一天到家", "第一次洗澡", "第一次上厕所"})), new ItemGroup("好时光", ArraysKt.asList(new String[]{"旅行", "全家合照"})), new ItemGroup("照护期", ArraysKt.asList(new String[]{"康复", "怀孕"}))});
        // Keys cover both the care-group items and the milestone names above, and several names
        // share an icon; for example, all three vaccine entries map to the same syringe.
        iconByItem = MapsKt.mapOf(new Pair[]{new Pair("换粮", "🔄"), new Pair("喂粮", "🍚"), new Pair("营养品", "💊"), new Pair("开罐头", "🥫"), new Pair("零食", "🍪"), new Pair("买粮", "🛒"), new Pair("称重", "⚖️"), new Pair("驱虫", "🐛"), new Pair("体内驱虫", "🪱"), new Pair("体外驱虫", "🐜"), new Pair("疫苗", "💉"), new Pair("狂犬疫苗", "💉"), new Pair("传染病疫苗", "💉"), new Pair("体检", "🩺"), new Pair("绝育", "🔬"), new Pair("洁牙", "🦷"), new Pair("刷牙", "🦷"), new Pair("用药", "💊"), new Pair("异常观察", "👀"), new Pair("发情期", "💕"), new Pair("结石", "🪨"), new Pair("看医生", "🩺"), new Pair("手术", "🏥"), new Pair("出院复查", "✅"), new Pair("洗澡", "🛁"), new Pair("剪指甲", "✂️"), new Pair("洗耳朵", "👂"), new Pair("梳毛", "💇"), new Pair("打扫消毒", "🧹"), new Pair("清洁用具", "🧼"), new Pair("换猫砂", "🪨"), new Pair("清洁餐具", "🍽️"), new Pair("肛门腺清理", "🩺"), new Pair("买猫砂", "🛒"), new Pair("出门", "🚪"), new Pair("玩耍", "🎾"), new Pair("睡觉/休息", "😴"), new Pair("30天纪念日", "🎉"), new Pair("100天纪念日", "🎉"), new Pair("1周年纪念日", "🎉"), new Pair("生日", "🎂"), new Pair("学会新技能啦", "🌟"), new Pair("第一次出家门", "🚪"), new Pair("第一天到家", "🏠"), new Pair("第一次洗澡", "🛁"), new Pair("第一次上厕所", "🚽"), new Pair("旅行", "✈️"), new Pair("全家合照", "📸"), new Pair("康复", "💪"), new Pair("怀孕", "🤰")});
        Iterable groups = (Iterable)careGroups;
        ArrayList allItems = new ArrayList<>();

        // Flattens the groups in order, so the six feeding items come first, followed by the
        // eighteen health items, and so on.
        for (ItemGroup group : (Iterable<ItemGroup>)groups) {
            CollectionsKt.addAll(allItems, (Iterable)group.items);
        }

        // Each pair is a supply category name and its icon; categoryCode accepts these same names.
        supplyItems = ArraysKt.asList(new Pair[]{new Pair("主粮", "🍚"), new Pair("零食", "🍪"), new Pair("玩具", "🧸"), new Pair("服饰", "👕"), new Pair("猫砂", "🏖️"), new Pair("尿垫", "🧻"), new Pair("营养品", "💊"), new Pair("日常用品", "🧹"), new Pair("清洁用品", "🧼"), new Pair("洗澡", "🛁"), new Pair("美容造型", "💇"), new Pair("驱虫", "🐛"), new Pair("疫苗", "💉"), new Pair("体检", "🩺"), new Pair("绝育", "🔬"), new Pair("保险", "🛡️"), new Pair("训练", "🎯"), new Pair("生病", "🤒"), new Pair("寄养", "🏠"), new Pair("购买宠物", "🐶"), new Pair("养犬许可证", "📜"), new Pair("托运费", "📦")});
    }

    public static String iconFor(String item) {
        Map map = (Map)iconByItem;
        String icon = (String)map.get(item);
        // A name that is not in the map, such as a custom item, gets the pushpin icon instead of
        // null.
        return icon != null ? icon : "📌";
    }

    public static int categoryCode(String category) {
        // A string switch throws NullPointerException on a null category, and names must match
        // exactly. Food-type names give 1, health, medical and insurance names give 2, bathing and
        // grooming give 3, goods and supplies give 4. Any other name falls to 5.
        switch(category) {
            case "主粮":
                return 1;
            case "体检":
                return 2;
            case "保险":
                return 2;
            case "尿垫":
                return 4;
            case "服饰":
                return 4;
            case "洗澡":
                // Leaves the switch without returning, so bathing reaches the shared return 3
                // below.
                break;
            case "玩具":
                return 4;
            case "猫砂":
                return 4;
            case "生病":
                return 2;
            case "疫苗":
                return 2;
            case "绝育":
                return 2;
            case "零食":
                return 1;
            case "驱虫":
                return 2;
            case "营养品":
                return 1;
            case "日常用品":
                return 4;
            case "清洁用品":
                return 4;
            case "美容造型":
                break;
            // Supply categories with no case, for example 训练, 寄养 or 托运费, end up here and return 5.
            default:
                return 5;
        }

        // 洗澡与美容造型归为同一类
        return 3;
    }
}
