package app.care;

import P7.l;

import Q7.D_2;
import Q7.o_2;
import Q7.t_2;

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
        List careGroups = o_2.A0(new ItemGroup[]{new ItemGroup("喂养相关", o_2.A0(new String[]{"换粮", "喂粮", "营养品", "开罐头", "零食", "买粮"})), new ItemGroup("健康护理", o_2.A0(new String[]{"称重", "驱虫", "体内驱虫", "体外驱虫", "疫苗", "狂犬疫苗", "传染病疫苗", "体检", "绝育", "洁牙", "刷牙", "用药", "异常观察", "发情期", "结石", "看医生", "手术", "出院复查"})), new ItemGroup("清洁护理", o_2.A0(new String[]{"洗澡", "剪指甲", "洗耳朵", "梳毛", "打扫消毒", "清洁用具", "换猫砂", "清洁餐具", "肛门腺清理"})), new ItemGroup("日常其他", o_2.A0(new String[]{"买猫砂", "出门", "玩耍", "睡觉/休息"}))});
        o_2.A0(new ItemGroup[]{new ItemGroup("纪念日", o_2.A0(new String[]{"30天纪念日", "100天纪念日", "1周年纪念日", "生日"})), new ItemGroup("第一次", o_2.A0(new String[]{"学会新技能啦", "第一次出家门", "第一天到家", "第一次洗澡", "第一次上厕所"})), new ItemGroup("好时光", o_2.A0(new String[]{"旅行", "全家合照"})), new ItemGroup("照护期", o_2.A0(new String[]{"康复", "怀孕"}))});
        iconByItem = D_2.D0(new l[]{new l("换粮", "🔄"), new l("喂粮", "🍚"), new l("营养品", "💊"), new l("开罐头", "🥫"), new l("零食", "🍪"), new l("买粮", "🛒"), new l("称重", "⚖️"), new l("驱虫", "🐛"), new l("体内驱虫", "🪱"), new l("体外驱虫", "🐜"), new l("疫苗", "💉"), new l("狂犬疫苗", "💉"), new l("传染病疫苗", "💉"), new l("体检", "🩺"), new l("绝育", "🔬"), new l("洁牙", "🦷"), new l("刷牙", "🦷"), new l("用药", "💊"), new l("异常观察", "👀"), new l("发情期", "💕"), new l("结石", "🪨"), new l("看医生", "🩺"), new l("手术", "🏥"), new l("出院复查", "✅"), new l("洗澡", "🛁"), new l("剪指甲", "✂️"), new l("洗耳朵", "👂"), new l("梳毛", "💇"), new l("打扫消毒", "🧹"), new l("清洁用具", "🧼"), new l("换猫砂", "🪨"), new l("清洁餐具", "🍽️"), new l("肛门腺清理", "🩺"), new l("买猫砂", "🛒"), new l("出门", "🚪"), new l("玩耍", "🎾"), new l("睡觉/休息", "😴"), new l("30天纪念日", "🎉"), new l("100天纪念日", "🎉"), new l("1周年纪念日", "🎉"), new l("生日", "🎂"), new l("学会新技能啦", "🌟"), new l("第一次出家门", "🚪"), new l("第一天到家", "🏠"), new l("第一次洗澡", "🛁"), new l("第一次上厕所", "🚽"), new l("旅行", "✈️"), new l("全家合照", "📸"), new l("康复", "💪"), new l("怀孕", "🤰")});
        Iterable groups = (Iterable)careGroups;
        ArrayList allItems = new ArrayList<>();

        for (ItemGroup group : (Iterable<ItemGroup>)groups) {
            t_2.J0(allItems, (Iterable)group.items);
        }

        supplyItems = o_2.A0(new l[]{new l("主粮", "🍚"), new l("零食", "🍪"), new l("玩具", "🧸"), new l("服饰", "👕"), new l("猫砂", "🏖️"), new l("尿垫", "🧻"), new l("营养品", "💊"), new l("日常用品", "🧹"), new l("清洁用品", "🧼"), new l("洗澡", "🛁"), new l("美容造型", "💇"), new l("驱虫", "🐛"), new l("疫苗", "💉"), new l("体检", "🩺"), new l("绝育", "🔬"), new l("保险", "🛡️"), new l("训练", "🎯"), new l("生病", "🤒"), new l("寄养", "🏠"), new l("购买宠物", "🐶"), new l("养犬许可证", "📜"), new l("托运费", "📦")});
    }

    public static String iconFor(String item) {
        // iconByItem is declared as Object, so it must hold a Map; any other value makes this cast
        // throw ClassCastException.
        Map map = (Map)iconByItem;
        String icon = (String)map.get(item);
        // Names with no entry fall back to the pin icon, so the result is never null.
        return icon != null ? icon : "📌";
    }

    /**
     * Codes group supply categories: 1 food, 2 health, insurance and illness, 3 bathing and
     * grooming, 4 goods and cleaning, 5 everything else. A null category throws
     * NullPointerException at the switch. Example: 训练 and 托运费 are in supplyItems but have no case,
     * so they get 5.
     */
    public static int categoryCode(String category) {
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
            // Break leaves the switch and reaches the shared return 3 below instead of returning
            // here.
            case "洗澡":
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
            // Matching is exact, so a category with extra spaces or another spelling lands here as
            // 5.
            default:
                return 5;
        }

        // 洗澡与美容造型归为同一类
        return 3;
    }
}
